// Stand-in for the norian connection helper: the query run on each connection the stand-ins open, and the kind of a connection.
package norian.sql.raw;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class RawConnect
{
	static RawConnect one = new RawConnect();
	String strConnectAutoQuery;

	public static RawConnect getInstance()
	{
		return one;
	}

	public void setConnectAutoQuery(String str)
	{
		strConnectAutoQuery = str;
	}

	public void runConnectAutoQuery(Connection conn) throws SQLException
	{
		if (strConnectAutoQuery != null)
		{
			try (Statement stmt = conn.createStatement())
			{
				stmt.execute(strConnectAutoQuery);
			}
		}
	}

	public boolean isType(String strKind, Connection conn) throws SQLException
	{
		return conn.getMetaData().getDatabaseProductName().toUpperCase().contains(strKind.toUpperCase());
	}
}
