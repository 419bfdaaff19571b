/*
 * Exercises DateUtil's parsing, formatting, date comparison and age counting. The default locale
 * is set to English once before the tests, so month abbreviations such as "Jan" parse and print as
 * expected. createDate counts months from 1: 2010, 7, 26 prints as 26-Jul-2010.
 */
package aibl.commons;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class DateUtilTest {

	/**
	 * This runs once before the class, and Locale.setDefault changes the whole JVM, so other tests
	 * in the same run also see English.
	 */
	@BeforeClass
	public static void englishMonthNames() {
		Locale.setDefault(Locale.ENGLISH);
	}

	@Test
	public void canonicalizeDatePadsOneDigitDay() {
		assertEquals("05-Jan-2009", DateUtil.canonicalizeDate("5-Jan-2009"));
		assertEquals("12-Oct-2009", DateUtil.canonicalizeDate("12-Oct-2009"));
	}

	@Test
	public void convertDateStringAddsCentury() throws Throwable {
		// "5/1/09" is read as day/month/two-digit year, with "20" put before the year to give
		// 2009. Empty input yields null, while a one-digit year or letters throw.
		assertEquals("05-Jan-2009", DateUtil.convertDateString("5/1/09", "20"));
		assertNull(DateUtil.convertDateString("", "20"));
		assertThrows(RuntimeException.class, () -> DateUtil.convertDateString("1/1/9", "20"));
		assertThrows(RuntimeException.class, () -> DateUtil.convertDateString("ab/cd/ef", "20"));
	}

	@Test
	public void formatDateStringRewritesOrGivesNull() throws Throwable {
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
		// The one-formatter form rewrites into dd-MMM-yyyy, and the two-formatter form into the
		// second pattern. Unparseable input gives null rather than an exception.
		assertEquals("26-Jul-2010", DateUtil.formatDateString(iso, "2010-07-26"));
		assertNull(DateUtil.formatDateString(iso, "no date"));
		SimpleDateFormat slash = new SimpleDateFormat("dd/MM/yyyy");
		assertEquals("26/07/2010", DateUtil.formatDateString(iso, slash, "2010-07-26"));
		assertNull(DateUtil.formatDateString(iso, slash, "no date"));
	}

	@Test
	public void formatDateKnowsFourCodes() throws Throwable {
		Date d = DateUtil.createDate(2010, 7, 26);
		// Codes 0 to 3 pick four patterns, and code 4 gives null.
		assertEquals("26-Jul-2010", DateUtil.formatDate(d, 0));
		assertEquals("26/07/2010", DateUtil.formatDate(d, 1));
		assertEquals("26-07-2010", DateUtil.formatDate(d, 2));
		assertEquals("2010-07-26", DateUtil.formatDate(d, 3));
		assertNull(DateUtil.formatDate(d, 4));
	}

	@Test
	public void convertToDateParsesOrThrows() throws Throwable {
		assertEquals("2010-07-26", DateUtil.formatDate(DateUtil.convertToDate("26-Jul-2010"), 3));
		// convertToDate accepts only the dd-MMM-yyyy form, so the ISO string throws.
		assertThrows(RuntimeException.class, () -> DateUtil.convertToDate("2010-07-26"));
		assertEquals("2010-07-26", DateUtil.formatDate(DateUtil.convertToDateFromPattern("26.07.2010", "dd.MM.yyyy"), 3));
		assertThrows(RuntimeException.class, () -> DateUtil.convertToDateFromPattern("no date", "dd.MM.yyyy"));
	}

	@Test
	public void futureDateComparesWithNow() throws Throwable {
		// The check compares against the current time, so the far-apart years 2100 and 2000 keep
		// the result stable.
		assertTrue(DateUtil.futureDate(DateUtil.createDate(2100, 1, 1)));
		assertFalse(DateUtil.futureDate(DateUtil.createDate(2000, 1, 1)));
	}

	@Test
	public void calculateAgeCountsBirthdayInYear() throws Throwable {
		// The age is the year difference, less one if the birthday has not yet come in the later
		// year. A March birthday gives 60, an August one 59, and a birthday on the same day counts
		// as reached, giving 60.
		assertEquals(Integer.valueOf(60), DateUtil.calculateAge(DateUtil.createDate(1950, 3, 15), DateUtil.createDate(2010, 6, 1)));
		assertEquals(Integer.valueOf(59), DateUtil.calculateAge(DateUtil.createDate(1950, 8, 15), DateUtil.createDate(2010, 6, 1)));
		assertEquals(Integer.valueOf(60), DateUtil.calculateAge(DateUtil.createDate(1950, 6, 1), DateUtil.createDate(2010, 6, 1)));
	}
}
