/*
 * Maps the single phone-kind lookup table, keyed by Kind. The label reads the upper-case KIND
 * entry, so a row map without it gives "Phone Kind: null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PHONE_KINDS extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Phone Kind: " + rowData.get("KIND");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "KIND";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "Kind" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PHONE_KINDS" 
		};
		return tables;
	}

}
