// Stand-in for the istad display formats.
package istad.print;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Styles
{
	static Styles one = new Styles();

	public static Styles getInstance()
	{
		return one;
	}

	public String DFormatTime(Date d)
	{
		return d == null ? "" : new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(d);
	}
}
