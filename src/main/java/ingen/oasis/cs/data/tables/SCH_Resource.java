/*
 * Maps schedule resources in SCH_Resource, keyed by DBID plus ResourceID. Each row is labelled
 * with its NAME value behind the prefix Audit Status.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SCH_Resource extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return
		"Audit Status: " + values.get( "NAME" );
	}

	@Override
	String getDescriptionColumn()
	{
		return
		"NAME";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"ResourceID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "SCH_Resource" };
		return tables;
	}
}
