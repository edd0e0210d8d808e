/*
 * Maps the single part-quantity lookup table, keyed by Code. The label reads the upper-case CODE
 * entry, so a row map without it gives "Part Quantity: null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PART_QUANTITY extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Part Quantity: " + rowData.get("CODE");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "CODE";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "Code" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PART_QUANTITY" 
		};
		return tables;
	}

}
