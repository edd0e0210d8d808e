/*
 * Maps the single PO status lookup table, keyed by StatusID. Rows are labelled by NAME, so a map
 * without it gives "PO Status: null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PO_STATUS extends TableBase
{
	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "PO Status: " + rowData.get("NAME");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "NAME";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "StatusID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = {
				"CHSC_PO_STATUS"
		};
		return tables;
	}
}
