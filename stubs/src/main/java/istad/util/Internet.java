// Stand-in for the istad text helpers of the .otxn format: XML escapes and dates as text.
package istad.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Internet
{
	static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

	public static String normalize(String str)
	{
		if (str == null)
			return "";
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * "null" for null.
	 */
	public static String normalizeDate(java.util.Date d)
	{
		return d == null ? "null" : new SimpleDateFormat(DATE_FORMAT).format(d);
	}

	/**
	 * Null for null, "null" or bad text.
	 */
	public static java.util.Date getDate(String str)
	{
		try
		{
			return str == null ? null : new SimpleDateFormat(DATE_FORMAT).parse(str);
		}
		catch (ParseException ex)
		{
			return null;
		}
	}
}
