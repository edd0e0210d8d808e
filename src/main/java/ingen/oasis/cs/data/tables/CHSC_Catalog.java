/*
 * Maps the catalog table, keyed and labelled by ManufacturerID, and patches incoming rows by
 * replacing a null or blank CATALOGID with "-".
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Catalog extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Catalog: "+h.get( "MANUFACTURERID" );
	}
	String getDescriptionColumn()
	{
		return "MANUFACTURERID";
	}
	public String[] getKeys()
	{
		String	strs[] = { "ManufacturerID" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_Catalog" };
		return strs;
	}
	// IN CASE VALUES WERE NULL ON SENDING SIDE AND GOT THROUGH
	@Override
	public void fixData( ArrayList<DBRow> alRows )
	{
		for ( DBRow row : alRows )
		{
			// The name check ignores case, so a row tagged CHSC_Catalog matches; a CATALOGID that
			// already holds text is left as is.
			if ( row.getTable().equalsIgnoreCase( "CHSC_CATALOG" ) )
			{
				if ( row.isValueNULLOrBlank( "CATALOGID" ) ) row.setRawValue( "CATALOGID", "-" );
			}
		}
	}
}
