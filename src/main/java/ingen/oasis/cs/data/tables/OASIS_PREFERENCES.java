/*
 * Maps user preference records in OASIS_PREFERENCES, keyed by UserID alone and labelled from the
 * USERID value, so a row with USERID 42 is described as PREFERENCES: 42.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class OASIS_PREFERENCES extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "PREFERENCES: " + values.get("USERID");
	}

	@Override
	String getDescriptionColumn()
	{
		return "USERID";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"UserID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "OASIS_PREFERENCES" };
		return tables;
	}

}
