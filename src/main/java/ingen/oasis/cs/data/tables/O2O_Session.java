/*
 * Maps o2o session records for TableBase: rows come only from the O2O_Session table, are keyed by
 * ExternalDBID plus SessionID, and are labelled with their EXTERNALHOST value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class O2O_Session extends TableBase
{
	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "o2o Session: " + values.get("EXTERNALHOST");
	}

	@Override
	String getDescriptionColumn()
	{
		return "EXTERNALHOST";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"ExternalDBID",
			"SessionID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "O2O_Session" };
		return tables;
	}

}
