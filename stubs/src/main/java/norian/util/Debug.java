// Stand-in for the norian logging library: writes time-stamped lines to standard output or a log file.
package norian.util;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Debug
{
	static Debug one = new Debug();
	PrintStream ps = System.out;

	public static Debug getInstance()
	{
		return one;
	}

	/**
	 * A null path keeps standard output.
	 */
	public synchronized void setLogfile(String strPath, boolean bAppend) throws Exception
	{
		if (strPath != null)
			ps = new PrintStream(new FileOutputStream(strPath, bAppend), true);
	}

	public synchronized void log(String str)
	{
		ps.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " " + str);
	}

	public void log(Throwable t)
	{
		log(getStackTrace(t));
	}

	public String getStackTrace(Throwable t)
	{
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
