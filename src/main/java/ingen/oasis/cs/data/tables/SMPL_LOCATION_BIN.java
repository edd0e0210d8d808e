/*
 * Maps sample bin locations in SMPL_LOCATION_BIN, keyed by DBID plus BinLocationID and labelled by
 * the LocationName value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SMPL_LOCATION_BIN extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Sample bin: " + values.get("LocationName");
	}

	@Override
	String getDescriptionColumn()
	{
		return "LocationName";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"BinLocationID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "SMPL_LOCATION_BIN" };
		return tables;
	}
}
