/*
 * Maps the single product-type lookup table, keyed by ProductType. The label reads the upper-case
 * PRODUCTTYPE entry of the row map, and HashMap keys are case-sensitive, so a differently cased
 * key yields null.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Manufacturer_ProductType extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Product Type: " + rowData.get("PRODUCTTYPE");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "PRODUCTTYPE";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "ProductType" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_Manufacturer_ProductType" 
		};
		return tables;
	}

}
