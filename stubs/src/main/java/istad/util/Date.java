// Stand-in for the istad date text: the form istad.io.Delimited reads back.
package istad.util;

import java.text.SimpleDateFormat;

public class Date
{
	static final String STANDARD = "yyyy-MM-dd HH:mm:ss.SSS";

	/**
	 * "" for null.
	 */
	public static String getStandard(java.util.Date d)
	{
		return d == null ? "" : new SimpleDateFormat(STANDARD).format(d);
	}

	public static java.util.Date parseStandard(String str) throws java.text.ParseException
	{
		return new SimpleDateFormat(STANDARD).parse(str);
	}
}
