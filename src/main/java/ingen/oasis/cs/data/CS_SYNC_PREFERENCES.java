/*
 * Key-value store over the CS_SYNC_PREFERENCES table, keyed by VarName. Writers delete the row
 * when the value is null and otherwise try an insert, falling back to an update. The int and long
 * overloads store the decimal text and read it back, returning the caller's default when parsing
 * fails. lock rewrites a row unchanged so the database holds it locked for the rest of the
 * transaction.
 */
package ingen.oasis.cs.data;

import istad.chs.data._CS_SYNC_PREFERENCES;
import istad.sql.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CS_SYNC_PREFERENCES extends _CS_SYNC_PREFERENCES
{
	CS_SYNC_PREFERENCES(ResultSet res) throws SQLException
	{
		set(res);
	}

	public static void setPreference(Connection conn, String strKeyVarName, String strKeyVarValue) throws SQLException
	{		
		if (strKeyVarName == null)
			throw new SQLException("BAD VAR NAME - OASIS");
		
		if (strKeyVarValue == null)
		{			
			try (Statement stmt = conn.createStatement())
			{				
				stmt.execute("DELETE FROM CS_SYNC_PREFERENCES WHERE VarName = " + quote(strKeyVarName));
			}
		}
		else
		{			
			try (Statement stmt = conn.createStatement())
			{
				// The insert fails when the name already exists, and any SQLException here, not
				// only a duplicate key, is answered with an update of the existing row.
				try
				{
					stmt.execute("INSERT INTO CS_SYNC_PREFERENCES (VarName, VarValue) VALUES (" + quote(strKeyVarName) + "," + quote(strKeyVarValue) + ")");
				}
				catch (SQLException ex)
				{
					stmt.execute("UPDATE CS_SYNC_PREFERENCES SET VarValue = " + quote(strKeyVarValue) + " WHERE VarName = " + quote(strKeyVarName));
				}
			}
		}
	}
	
	public static void lock(Connection conn, String strKeyVarName) throws SQLException
	{
		try (Statement stmt = conn.createStatement())
		{
			// Sets VarValue to itself and changes no data; the statement only serves to lock the
			// matching row.
			stmt.execute("UPDATE CS_SYNC_PREFERENCES SET VarValue = VarValue WHERE VarName = " + quote(strKeyVarName));
		}
	}

	public static void setPreference(Connection conn, String strKeyVarName, int nValue) throws SQLException
	{		
		setPreference(conn, strKeyVarName, ("" + nValue));
	}
	public static void setPreference(Connection conn, String strKeyVarName, long nValue) throws SQLException
	{		
		setPreference(conn, strKeyVarName, ("" + nValue));
	}
	
	public static String getPreference(Connection conn, String strKeyVarName)
	{
		return SQL.getString(conn, 
			" SELECT VarValue " +
			" FROM CS_SYNC_PREFERENCES " +
			" WHERE VarName=" + quote(strKeyVarName)
		);
	}
	public static int getPreference(Connection conn, String strKeyVarName, int nDefault)
	{		
		int nValue;
		try
		{
			// Any failure, including a missing or non-numeric value, yields nDefault: a stored
			// "12x" returns the default, while "42" returns 42.
			nValue = Integer.parseInt(getPreference(conn, strKeyVarName));
		}
		catch (Exception ex)
		{
			nValue = nDefault;
		}
		return nValue;
	}	
	public static long getPreference(Connection conn, String strKeyVarName, long nDefault)
	{		
		long nValue;
		try
		{
			nValue = Long.parseLong(getPreference(conn, strKeyVarName));
		}
		catch (Exception ex)
		{
			nValue = nDefault;
		}
		return nValue;
	}
}
