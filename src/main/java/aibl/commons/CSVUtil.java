package aibl.commons;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;

public class CSVUtil {
	
	
	public static List openAndReadCSV(String filename, boolean printRows, char separator, boolean toLowerCase)
		throws Throwable
	{
		CSVReader rdr = new CSVReader(new FileReader(filename), separator);
		List csvList = null;
		String s = null;
		try {
			csvList = rdr.readAll();
		} finally {
			rdr.close();
		}
		// Fields are trimmed, and lowercased if asked, in place, so the returned list holds the
		// cleaned values; s is only used to print each row.
		for (String[] line: (List<String[]>) csvList) {
			s = "";
			for (int i=0;i<line.length;i++) {
				if (toLowerCase)
					line[i] = line[i].trim().toLowerCase();
				else line[i] = line[i].trim();
				s = s + line[i] + ", ";
			}
			if (printRows) {
				System.out.println(s);
				System.out.println("");
			}
		}
		return csvList;
	}
	
	public static void openAndWrite(String filename,List dataList,char separator) throws Throwable{
		
		System.out.println("Writing file "+filename);
		FileWriter fw = new FileWriter(filename,false);
	    // NO_QUOTE_CHARACTER makes the writer emit fields without surrounding quotes.
	    CSVWriter csvw = new CSVWriter(fw, separator, CSVWriter.NO_QUOTE_CHARACTER);
	    csvw.writeAll(dataList);
	    csvw.flush();
	    csvw.close();
	}
	/**
	 * Creates or appends to an Output table, and writes out the header row if the table has just been created.
	 * @param f   the file object
	 * @param header  the array of headers
	 * @return the CSV writer object
	 */
	public static CSVWriter createOutputTable(File f, String[] header) throws Throwable {
		// Checked before the FileWriter opens in append mode, because opening creates the file;
		// the header is written only for a new file. The caller must close the returned writer.
		boolean fileExists = f.exists();
		FileWriter fw = new FileWriter(f, true);
		CSVWriter csvw = new CSVWriter(fw, ',', CSVWriter.NO_QUOTE_CHARACTER);
		if (! fileExists) {
			csvw.writeNext(header);
		}
		return csvw;
	}
}
