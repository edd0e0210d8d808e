/*
 * Maps representative session records held in OSW_SESSION_REPRESENTATIVE. Each record is keyed by
 * RepresentativeID plus SessionID and labelled by RepresentativeID, so ID 17 reads Session: 17. It
 * takes the session-activity priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class OSW_SESSION_REPRESENTATIVE extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return
		"Session: " + values.get( "RepresentativeID" );
	}

	@Override
	String getDescriptionColumn()
	{
		return
		"RepresentativeID";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"RepresentativeID",
			"SessionID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "OSW_SESSION_REPRESENTATIVE" };
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_SESSION_ACTIVITY;
	}
}
