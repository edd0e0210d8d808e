package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ACCOUNT extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Account "+h.get( "ACCOUNTID" );
	}
	String getDescriptionColumn()
	{
		return "ACCOUNTID";
	}
	public String[] getKeys()
	{
		String	strs[] = { "AccountID" };
		return strs;
	}
	/**
	 * The table name is matched ignoring case and must not be null. A null result means no
	 * deprecated columns.
	 */
	public String[] getDepricatedColumns( String strTable )
	{
		String[]	astr = null;
		
		switch ( strTable.toUpperCase() )
		{
		case "CHSC_ACCOUNT":
			astr = new String[] { "CAPSALESAMOUNT" };
			break;
		}
		
		return astr;
	}
	
	// if 1. child has fkey to parent, and 2. all parents sent first,
	// this should sort it all out.
	public String[] getTables()
	{
		String	strs[] = { "CHSC_ACCOUNT", "CHSC_ACCOUNTADJUSTMENT" };
		return strs;
	}

}
