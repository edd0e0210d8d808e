// Stand-in for the norian sequence reader: one row of a sequence table (SequenceName, NextValue).
package norian.sql.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Sequence
{
	Connection conn;
	String strName;
	String strTable;

	public Sequence(Connection conn, String strName, String strTable)
	{
		this.conn = conn;
		this.strName = strName;
		this.strTable = strTable;
	}

	/**
	 * The row's value; with bAdvance the row moves on by one in the caller's transaction.
	 */
	public int getNextValue(boolean bAdvance) throws SQLException
	{
		if (bAdvance)
		{
			try (PreparedStatement stmt = conn.prepareStatement("UPDATE " + strTable + " SET NextValue = NextValue + 1 WHERE SequenceName = ?"))
			{
				stmt.setString(1, strName);
				if (stmt.executeUpdate() != 1)
					throw new SQLException("No sequence " + strName + " in " + strTable);
			}
		}
		try (PreparedStatement stmt = conn.prepareStatement("SELECT NextValue FROM " + strTable + " WHERE SequenceName = ?"))
		{
			stmt.setString(1, strName);
			try (ResultSet res = stmt.executeQuery())
			{
				if (!res.next())
					throw new SQLException("No sequence " + strName + " in " + strTable);
				return bAdvance ? res.getInt(1) - 1 : res.getInt(1);
			}
		}
	}
}
