// Stand-in for the host's generated row class over CS_SYNC_PREFERENCES.
package istad.chs.data;

import istad.sql.DBObject;

import java.sql.ResultSet;
import java.sql.SQLException;

public class _CS_SYNC_PREFERENCES extends DBObject
{
	protected String strVarName;
	protected String strVarValue;

	public void set(ResultSet res) throws SQLException
	{
		strVarName = res.getString("VarName");
		strVarValue = res.getString("VarValue");
	}
}
