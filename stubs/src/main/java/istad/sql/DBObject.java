// Stand-in for the istad row base class: SQL literals and result set closing.
package istad.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import norian.sql.Quote;

public class DBObject
{
	/**
	 * 'text' with quotes doubled, NULL for null.
	 */
	public static String quote(String str)
	{
		return str == null ? "NULL" : "'" + str.replace("'", "''") + "'";
	}

	public static String quote(Connection conn, java.util.Date d)
	{
		return Quote.getInstance(conn).quote(d);
	}

	public static String quote(Connection conn, byte[] bytes)
	{
		if (bytes == null)
			return "NULL";
		StringBuilder sb = new StringBuilder("X'");
		for (byte b : bytes)
			sb.append(String.format("%02X", b));
		return sb.append("'").toString();
	}

	/**
	 * Closes the result set and its statement.
	 */
	public static void close(ResultSet res) throws SQLException
	{
		if (res != null)
		{
			java.sql.Statement stmt = res.getStatement();
			res.close();
			if (stmt != null)
				stmt.close();
		}
	}
}
