/*
 * Maps scheduled events spread over SCH_ITEM, SCH_ITEM_FOR and SCH_ITEM_Resource. Each event is
 * keyed by DBID plus ScheduleID and labelled with its TITLE value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SCH_ITEM extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Scheduled event: " + values.get("TITLE");
	}

	@Override
	String getDescriptionColumn()
	{
		return "TITLE";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"ScheduleID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{
			"SCH_ITEM",
			"SCH_ITEM_FOR",
			"SCH_ITEM_Resource"
		};
		return tables;
	}
}
