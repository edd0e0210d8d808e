/*
 * Defines how the manufacturer price-list record group is handled: the four tables it spans, its
 * two-part key of DBID and PartsListIDN, the columns to drop for each table, and a repair pass
 * over rows before they are written. Every method returns a constant or edits only the rows passed
 * in, so the class holds no state between calls.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Manufacturer_Parts_List extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return rowData.get("MANUFACTURERID") + " Price List: " + rowData.get("DESCRIPTION");
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "DBID" , "PartsListIDN" };
		return keys;
	}

	@Override
	public String[] getDepricatedColumns(String table)
	{
		// The table name is upper-cased before matching, so any casing works. A name outside the
		// two cases leaves cols null, which is what callers get for tables with nothing to drop.
		String[] cols = null;
		switch(table.toUpperCase())
		{
			case "CHSC_MANUFACTURER_PARTS_LIST": 
				cols = new String[] {"LEVEL1QUANTITY","LEVEL2QUANTITY","LEVEL3QUANTITY","LEVEL4QUANTITY","LEVEL5QUANTITY","LEVEL6QUANTITY","LEVEL7QUANTITY","LEVEL8QUANTITY","LEVEL9QUANTITY","LEVEL10QUANTITY","LEVEL11QUANTITY","LEVEL12QUANTITY","LEVEL13QUANTITY","LEVEL14QUANTITY","LEVEL15QUANTITY","LEVELSCANMODE"};
				break;
			case "CHSC_MANUFACTURERPARTSLISTDATA":
				cols = new String[] {"LEADTIME"};
				break;
		}
		return cols;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_Manufacturer_Parts_List",
				"CHSC_Manufacturer_Parts_List_Workgroup",
				"CHSC_ManufacturerPartsListData",
				"CHSC_ManufacturerPartsListEx"
		};
		return tables;		
	}

	@Override
	public boolean isPerItemCommit()
	{
		return true;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for( DBRow r : rows )
		{			
			// Rows are routed by case-insensitive table name. Rows of CHSC_Manufacturer_Parts_List
			// itself match no branch and pass through unchanged.
			if(r.getTable().equalsIgnoreCase("CHSC_MANUFACTURERPARTSLISTDATA"))
			{
				if(r.isValueNULLOrBlank("PARTNUMBER"))
				{
					r.setRawValue("PARTNUMBER", "-");
				}
			}
			else if(r.getTable().equalsIgnoreCase("CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP"))
			{
				// Only a NULL is replaced here. An empty WORKGROUPID is left as it is, unlike
				// PARTNUMBER above.
				if(r.isValueNULL("WORKGROUPID"))
				{
					r.setRawValue("WORKGROUPID", "-");
				}				
			}
			else if(r.getTable().equalsIgnoreCase("CHSC_MANUFACTURERPARTSLISTEX"))
			{
				if(r.isValueNULL("MFGQUOTE"))
				{
					r.setRawValue("MFGQUOTE", "-");
					
				}
				// PRICE gets the text 0 rather than a dash, so a blank price is stored as "0".
				if(r.isValueNULLOrBlank("PRICE"))
				{
					r.setRawValue("PRICE", "0");
				}
			}
		}
	}
}
