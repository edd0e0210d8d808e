// Stand-in for the host's generated row class over CHSC_Quote.
package istad.chs.data;

import istad.sql.DBObject;

import java.sql.ResultSet;
import java.sql.SQLException;

public class _CHSC_QUOTE extends DBObject
{
	protected String strDBID;
	protected int nQuoteID;
	protected String strProject;

	public _CHSC_QUOTE(ResultSet res) throws SQLException
	{
		strDBID = res.getString("DBID");
		nQuoteID = res.getInt("QuoteID");
		strProject = res.getString("Project");
	}

	public String getDBID() { return strDBID; }
	public int getQuoteID() { return nQuoteID; }

	@Override
	public String toString()
	{
		return strDBID + " " + nQuoteID + " " + strProject;
	}
}
