/*
 * Exercises CSVUtil's reading, writing and table creation against real files. The write and read
 * helpers move UTF-8 text into and out of a fresh temporary folder, so each test can compare exact
 * file contents. The last test shows that calling createOutputTable twice on one file appends rows
 * under a single header.
 */
package aibl.commons;

import static org.junit.Assert.*;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVUtilTest {

	/**
	 * The rule gives each test its own directory, removed afterwards, so fixed names like out.csv
	 * never clash between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String content) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void openAndReadCSVTrimsLowercasesAndKeepsQuotedFieldsWhole() throws Throwable {
		// The quoted field holds a comma, so splitting on every comma would give three fields
		// where two are expected.
		File f = write(" Ann ,\"Main St, 5\"\nBOB , x\n");
		// With the last argument true, the expected rows show fields trimmed and lowercased, while
		// the quoted comma stays inside one field.
		List<String[]> rows = CSVUtil.openAndReadCSV(f.getPath(), false, ',', true);
		assertArrayEquals(new String[] {"ann", "main st, 5"}, rows.get(0));
		assertArrayEquals(new String[] {"bob", "x"}, rows.get(1));
	}

	@Test
	public void openAndReadCSVTakesAnotherSeparatorAndKeepsCase() throws Throwable {
		File f = write(" Ann ;b,c\n");
		// With ';' as separator the comma in "b,c" is plain text, and the last argument false
		// keeps "Ann" in its case while still trimming it.
		List<String[]> rows = CSVUtil.openAndReadCSV(f.getPath(), false, ';', false);
		assertArrayEquals(new String[] {"Ann", "b,c"}, rows.get(0));
	}

	@Test
	public void openAndWriteUsesSeparatorWithoutQuotes() throws Throwable {
		File f = new File(tmp.getRoot(), "out.csv");
		CSVUtil.openAndWrite(f.getPath(), Arrays.asList(new String[] {"a", "b c"}, new String[] {"1", "2"}), ';');
		// The expected text has no quotes even around "b c", and each row ends with a newline.
		assertEquals("a;b c\n1;2\n", read(f));
	}

	@Test
	public void createOutputTableWritesHeaderOnlyForNewFile() throws Throwable {
		File f = new File(tmp.getRoot(), "table.csv");
		String[] header = {"name", "age"};
		CSVWriter w = CSVUtil.createOutputTable(f, header);
		w.writeNext(new String[] {"ann", "60"});
		w.close();
		// The second call finds the file already there, so the expected content holds the header
		// once, followed by both rows.
		w = CSVUtil.createOutputTable(f, header);
		w.writeNext(new String[] {"bob", "59"});
		w.close();
		assertEquals("name,age\nann,60\nbob,59\n", read(f));
	}
}
