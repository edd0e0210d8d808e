// Stand-in for the host's CHSC_SOFTWARE row: the database's identity.
package istad.chs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CHSC_SOFTWARE
{
	String strDatabaseID;

	public static CHSC_SOFTWARE getVersion(Connection conn) throws SQLException
	{
		CHSC_SOFTWARE software = new CHSC_SOFTWARE();
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery("SELECT DatabaseID FROM CHSC_SOFTWARE"))
		{
			if (!res.next())
				throw new SQLException("No CHSC_SOFTWARE row");
			software.strDatabaseID = res.getString(1);
		}
		return software;
	}

	public String getDatabaseID()
	{
		return strDatabaseID;
	}
}
