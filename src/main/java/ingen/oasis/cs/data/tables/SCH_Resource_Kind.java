/*
 * Maps resource kinds in SCH_Resource_Kind, where the KIND column is both the only key and the
 * label, so kind Room reads Resource Kind: Room.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SCH_Resource_Kind extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return
		"Resource Kind: " + values.get( "KIND" );
	}

	@Override
	String getDescriptionColumn()
	{
		return
		"KIND";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{ "KIND" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "SCH_Resource_Kind" };
		return tables;
	}
}
