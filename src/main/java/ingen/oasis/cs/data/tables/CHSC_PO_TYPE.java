/*
 * Maps the single order-type lookup table, keyed by OrderType. Rows are labelled "OrderType: "
 * plus DESCRIPTION, or the text null when that entry is absent.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PO_TYPE extends TableBase
{
	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "OrderType: " + rowData.get("DESCRIPTION");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "OrderType" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = {
				"CHSC_PO_TYPE"
		};
		return tables;
	}
}
