// Stand-in for the istad single-value queries.
package istad.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import norian.util.Debug;

public class SQL
{
	/**
	 * -1 when the query fails or gives no row.
	 */
	public static int getInt(Connection conn, String strQuery)
	{
		String str = getString(conn, strQuery);
		return str == null ? -1 : norian.math.Integer.parse(str);
	}

	/**
	 * Null when there is no row or the query fails.
	 */
	public static String getString(Connection conn, String strQuery)
	{
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			return res.next() ? res.getString(1) : null;
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(strQuery + ": " + ex);
			return null;
		}
	}
}
