/*
 * Maps the single RMA stamp table, keyed by Stamp. Each row is labelled "RMA Stamp: " followed by
 * its STAMP value, or the text null when the map lacks it.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Manufacturer_RMA_Stamp extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "RMA Stamp: " + rowData.get("STAMP");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "STAMP";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "Stamp" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_Manufacturer_RMA_Stamp" 
		};
		return tables;
	}

}
