// Stand-in for the norian date helpers.
package norian.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil
{
	public static final String DATABASE_STANDARD = "yyyy-MM-dd HH:mm:ss.SSS";
	static final Date MIN_DATE = parseToDatabaseStandard("1753-01-01 00:00:00.000");
	static final Date MAX_DATE = parseToDatabaseStandard("9999-12-31 23:59:59.997");

	public static Date parseToDatabaseStandard(String str)
	{
		if (str == null)
			return null;
		try
		{
			return new SimpleDateFormat(DATABASE_STANDARD).parse(str);
		}
		catch (ParseException ex)
		{
			return null;
		}
	}

	/**
	 * The range of an SQL Server DATETIME.
	 */
	public static boolean isValidDate(Date d)
	{
		return d != null && !d.before(MIN_DATE) && !d.after(MAX_DATE);
	}
}
