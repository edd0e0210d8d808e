package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_BUYSELL_Company extends TableBase
{
	@Override
	public String getDescription( HashMap<String,Object> h )
	{
		return "Company: "+h.get( "BSID" );
	}
	@Override
	String getDescriptionColumn()
	{
		return "BSID";
	}
	@Override
	public String[] getKeys()
	{
		String	strs[] = { "BSID" };
		return strs;
	}
	// if 1. child has fkey to parent, and 2. all parents sent first,
	// this should sort it all out.
	@Override
	public String[] getTables()
	{
		String	strs[] = { "CHSC_BUYSELL_Company", "CHSC_BUYSELL_Phone" };
		return strs;
	}
	/**
	 * 1500 is a lower value than the 3000 used by the attachment tables.
	 */
	@Override
	public int getPriority()
	{
		return PRIORITY_BUSINESS_ENTITY;
	}
	// FIX NULL EXTENSIONS FROM SENDING SIDE
	@Override
	public void fixData( ArrayList<DBRow> alRows )
	{
		for ( DBRow row : alRows )
		{
			if ( row.getTable().equalsIgnoreCase( "CHSC_BUYSELL_Phone" ) )
			{
				// Only a null EXTENSION becomes an empty string; a blank one is left as it is.
				if ( row.isValueNULL( "EXTENSION" ) )
				{
					row.setRawValue( "EXTENSION", "" );
				}
			}
		}
	}
}
