/*
 * Maps user session records across OSW_SESSION_USER and its user preferences table. Each record is
 * keyed by UserID plus SessionID, labelled by the USERID value and given the session-activity
 * priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class OSW_SESSION_USER extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return
		"Session: " + values.get( "USERID" );
	}

	@Override
	String getDescriptionColumn()
	{
		return
		"USERID";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"UserID",
			"SessionID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{
			"OSW_SESSION_USER",
			"OSW_Session_USER_PREFERENCES" };
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_SESSION_ACTIVITY;
	}
}
