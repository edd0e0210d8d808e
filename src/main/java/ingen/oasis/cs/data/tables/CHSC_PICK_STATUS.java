/*
 * Maps the single pick-status lookup table, keyed by PickStatusID. Rows are labelled by their NAME
 * value rather than by the key, so a map without NAME gives "Pick Status: null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PICK_STATUS extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Pick Status: " + rowData.get("NAME");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "NAME";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "PickStatusID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PICK_STATUS" 
		};
		return tables;
	}

}
