/*
 * Maps session activity rows in SESSION_ACTIVITY, keyed by UserID alone and labelled by the USERID
 * value. It returns PRIORITY_SESSION_ACTIVITY in place of the inherited priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SESSION_ACTIVITY extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Session: " + values.get("USERID");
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
		{ "SESSION_ACTIVITY" };
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_SESSION_ACTIVITY;
	}
}
