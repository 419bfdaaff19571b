package aibl.commons;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Contains methods to manipulate and parse date and time info
 */
public class DateUtil {

	/**
	 * Canonicalize dates like 5-Jan-2009 to 05-Jan-2009.
	 */
	public static String canonicalizeDate(String datestr) {
		// A one-digit day puts the first dash at index 1, e.g. "5-Jan-2009" becomes "05-Jan-2009";
		// an empty string has no dash and is returned unchanged.
		if (datestr.indexOf("-") == 1) {
			return "0" + datestr;
		}
		return datestr;
	}

	/**
	 * Convert a date string from the format dd/mm/yy to dd-Month-yyyy, using the provided century
	 * @param datestr in format dd/mm/yy
	 * @param century the century for the date, e.g. 19 for 1945 (45 = 20th century) or 20 for 2003 (03 = 21st century)
	 * @throws Throwable
	 * @return a date string in form dd-Month-yyyy (e.g. 12-Oct-2009)
	 */
	public static String convertDateString(String datestr, String century) throws Throwable {
		datestr = addCenturyToDate(datestr,century);
		// Blank input comes back as null and is passed on as null instead of failing.
		if (datestr == null) {
			return null;
		}
		
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		Date d = null;
		try {
			d = f.parse(datestr);
		}
		catch (Throwable t) {
			// Parse errors are rethrown unchecked with the offending string.
			throw new RuntimeException("The date string " + datestr + " is not in an expected format");
		}
		
		// Month names follow the default locale, e.g. "12/10/2009" gives "12-Oct-2009" in English.
		return new SimpleDateFormat("dd-MMM-yyyy").format(d);
	}

	/**
	 * Take a string of a date in dd/mm/yy form and return one with four digits for the year, using the century provided.
	 * @param datestr in format dd/mm/yy
	 * @return either a string with a full four digit date, or null if the date string was actually blank
	 */
	public static String addCenturyToDate(String datestr, String century) {
		if (datestr.length() == 0) {
			return null;
		}
		int strlen = datestr.length();
		if (strlen < 6) {
			throw new RuntimeException("The date string " + datestr + " must be at least of length 6; d/m/yy");
		}
		// Drops the last three characters and keeps the final two as the year digits, e.g.
		// "5/1/09" with century "20" gives "5/1/2009". The third-last character is taken to be the
		// separator.
		String dayAndMonth = datestr.substring(0,strlen-3);
		String yearDigits = datestr.substring(strlen-2);
		return dayAndMonth + "/" + century + yearDigits;
	}

	/**
	 * Format a date string from the format given to an internal readable format.
	 * @param sdf the SimpleDateFormat used to read the date string
	 * @throws Throwable
	 * @return the formatted date string
	 */
	public static String formatDateString(SimpleDateFormat sdf, String datestr) throws Throwable {
		// Any parse failure returns null rather than throwing.
		try {
			return formatDate(sdf.parse(datestr),0);  // 0 = dd-MMM-yyyy
		}
		catch (Throwable t) {
			return null;
		}
	}
	
	public static String formatDateString(SimpleDateFormat sdf1, SimpleDateFormat sdf2, String datestr) throws Throwable {
		try {
			return sdf2.format(sdf1.parse(datestr));
		}
		catch (Throwable t) {
			return null;
		}
	}
	
	public static String formatDate(Date date, int format) throws Throwable {
		try {
			String s = null;
			// Only codes 0 to 3 are known; any other code returns null, as does a formatting
			// error.
			if (format == 0) s = "dd-MMM-yyyy";
			else if (format == 1) s = "dd/MM/yyyy";
			else if (format == 2) s = "dd-MM-yyyy";
			else if (format == 3) s = "yyyy-MM-dd";
			else throw new Exception("Unrecognized format type");
			return new SimpleDateFormat(s).format(date);
		}
		catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Parse a date string in format dd-MMM-yyyy (e.g. 26-Jul-2010) into a Date
	 * @param date the date string
	 * @return the parsed date
	 * @throws Throwable
	 */
	public static Date convertToDate(String date) throws Throwable {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		Date d = null;
		try {
			d = sdf.parse(date);
		}
		catch (Throwable t) {
			throw new RuntimeException("The date string '" + date + "' is not in an expected format");
		}
		return d;
	}
	
	public static Date convertToDateFromPattern(String date, String format) throws Throwable {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date d = null;
		try {
			d = sdf.parse(date);
		}
		catch (Throwable t) {
			throw new RuntimeException("The date string " + date + " is not in an expected format");
		}
		return d;		
	}

	/**
	 * Calculate the age of one person at the time of the death or diagnosis of another
	 * @param dob the date of birth of the first person
	 * @param dt the date of death or diagnosis
	 * @return the age of the first person at the time of death or diagnosis
	 * @throws Throwable
	 */
	public static Integer calculateAge(Date dob, Date dt) throws Throwable {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		int diagnosis_day = cal.get(Calendar.DAY_OF_MONTH);
		int diagnosis_month = cal.get(Calendar.MONTH);
		int diagnosis_year = cal.get(Calendar.YEAR);
		
    	cal.setTime(dob);
    	int dob_day = cal.get(Calendar.DAY_OF_MONTH);
    	int dob_month = cal.get(Calendar.MONTH);
    	int dob_year = cal.get(Calendar.YEAR);
    	
    	Integer age = diagnosis_year - dob_year;
    	if ((diagnosis_month < dob_month) || ((diagnosis_month == dob_month) && (diagnosis_day < dob_day))) {
    		--age;
    	}
    	return age;    	
	}

	/**
	 * 
	 * @param yyyy 4 digit year
	 * @param MM 2 digit month
	 * @param dd 2 digit day
	 * @return resulting Date
	 */
	public static Date createDate(int yyyy, int MM, int dd){
		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, so MM is taken as 1 to 12. Time-of-day fields keep the
		// current time, since getInstance starts from now.
		cal.set(yyyy, MM-1, dd);
		return cal.getTime();
		
	}
	
	/**
	 * @param dt given date
	 * @return true if the date is after the current time, otherwise false.
	 * @throws Throwable
	 */
	public static Boolean futureDate(Date dt) throws Throwable {
		// Compared against the current instant, so a time later today counts as a future date.
		return dt.after(Calendar.getInstance().getTime());
	}
	
}
