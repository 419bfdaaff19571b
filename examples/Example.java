import aibl.commons.CSVUtil;
import aibl.commons.DateUtil;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.util.List;

/**
 * Reads rows of name,birth date,later date (dd-MMM-yyyy) and appends name,age rows to the output table.
 */
public class Example {
	public static void main(String[] args) throws Throwable {
		List<String[]> rows = CSVUtil.openAndReadCSV(args[0], false, ',', false);
		CSVWriter out = CSVUtil.createOutputTable(new File(args[1]), new String[] {"name", "age"});
		for (String[] row : rows) {
			Integer age = DateUtil.calculateAge(DateUtil.convertToDate(row[1]), DateUtil.convertToDate(row[2]));
			out.writeNext(new String[] {row[0], age.toString()});
		}
		out.close();
	}
}
