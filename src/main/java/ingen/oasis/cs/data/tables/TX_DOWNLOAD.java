/*
 * Maps download records in TX_DOWNLOAD, keyed by DBID plus TXID and labelled by the GROUPING
 * column value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class TX_DOWNLOAD extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "TX Download: " + values.get("GROUPING");
	}

	@Override
	String getDescriptionColumn()
	{
		return "GROUPING";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"TXID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "TX_DOWNLOAD" };
		return tables;
	}
}
