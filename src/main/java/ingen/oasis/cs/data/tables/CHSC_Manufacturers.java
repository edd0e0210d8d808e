/*
 * Maps the manufacturer record group: the main table plus nine related tables, keyed by
 * ManufacturerID and given the business-entity priority. getDepricatedColumns names four columns
 * to drop, from CHSC_Manufacturers only. fixData walks the rows once and fills missing required
 * columns with a placeholder chosen for each table.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Manufacturers extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Manufacturer: " + rowData.get("MANUFACTURERNAME");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "MANUFACTURERNAME";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "ManufacturerID" };
		return keys;
	}

	@Override
	public String[] getDepricatedColumns(String table)
	{
		String[] cols = null;
		// Upper-casing lets any casing of the table name match. Every other table returns null.
		switch(table.toUpperCase())
		{
			case "CHSC_MANUFACTURERS": 
				cols = new String[] { "WATCHMANUFACTURER", "DEFAULTLAMPMANUFACTURER", "DEFAULTPARTSLISTDBID", "DEFAULTPARTSLISTIDN"};
				break;
		}
		return cols;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_Manufacturers", 
				"CHSC_Manufacturer_Warehouse" , 
				"CHSC_Manufacturer_Opportunity",
				"CHSC_Manufacturer_Phone" , 
				"CHSC_Manufacturer_Reped_At",
				"CHSC_DistributorAccounts" ,
				"CHSC_RepresentativeAccounts" ,
				"CHSC_REPRESENTATIVEWORKGROUP" ,
				"CHSC_Manufacturers_PO_TYPE" ,
				"CHSC_Manufacturer_StockingProgram" , 							
		};
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_BUSINESS_ENTITY;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for( DBRow r : rows )
		{
			// Each check is a separate if, but the table names differ, so at most one branch fires
			// per row. EXTENSION becomes an empty string only when it is NULL.
			if(r.getTable().equalsIgnoreCase("CHSC_MANUFACTURER_PHONE"))
			{
				if(r.isValueNULL("EXTENSION"))
				{
					r.setRawValue("EXTENSION", "");
				}
			}
			if(r.getTable().equalsIgnoreCase("CHSC_MANUFACTURERS"))
			{
				// As with EXTENSION, only NULL is replaced, and a blank ALLOWANCETYPE stays blank.
				if(r.isValueNULL("ALLOWANCETYPE"))
				{
					r.setRawValue("ALLOWANCETYPE","");
				}
			}
			if(r.getTable().equalsIgnoreCase("CHSC_DISTRIBUTORACCOUNTS"))
			{
				// Here both null and blank count as missing and become a dash, so an empty
				// DISTRIBUTORID, and likewise an empty TERRITORYID below, is stored as "-".
				if(r.isValueNULLOrBlank("DISTRIBUTORID"))
				{
					r.setRawValue("DISTRIBUTORID", "-");
				}
			}
			if(r.getTable().equalsIgnoreCase("CHSC_MANUFACTURER_REPED_AT"))
			{
				if(r.isValueNULLOrBlank("TERRITORYID"))
				{
					r.setRawValue("TERRITORYID", "-");
				}
 			}
		}
		
	}
}
