// Stand-in for the istad script runner: statements end at ';' or at a line holding only GO.
package istad.sql;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Statement;

public class DBA
{
	public static void runDBScript(Connection conn, DBAListener listener, InputStream is) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		BufferedReader rdr = new BufferedReader(new InputStreamReader(is));
		for (String strLine = rdr.readLine(); strLine != null; strLine = rdr.readLine())
		{
			if (strLine.trim().equalsIgnoreCase("GO"))
			{
				run(conn, listener, sb.toString());
				sb.setLength(0);
				continue;
			}
			for (char ch : (strLine + "\n").toCharArray())
			{
				if (ch == ';')
				{
					run(conn, listener, sb.toString());
					sb.setLength(0);
				}
				else
					sb.append(ch);
			}
		}
		run(conn, listener, sb.toString());
	}

	static void run(Connection conn, DBAListener listener, String str) throws Exception
	{
		if (!str.trim().isEmpty() && listener.isOk(str.trim()))
		{
			try (Statement stmt = conn.createStatement())
			{
				stmt.execute(str.trim());
			}
		}
	}
}
