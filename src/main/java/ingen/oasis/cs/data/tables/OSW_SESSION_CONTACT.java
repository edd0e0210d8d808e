/*
 * Maps contact session records that span OSW_SESSION_CONTACT and OSW_SESSION_CONTACT_PREFERENCES.
 * Each record is keyed by ContactDBID, ContactID and SessionID, and is labelled by ContactID. It
 * overrides the inherited priority with PRIORITY_SESSION_ACTIVITY.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class OSW_SESSION_CONTACT extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return
		"Session: " + values.get( "ContactID" );
	}

	@Override
	String getDescriptionColumn()
	{
		return
		"ContactID";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"ContactDBID",
			"ContactID",
			"SessionID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{
			"OSW_SESSION_CONTACT",
			"OSW_SESSION_CONTACT_PREFERENCES" };
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_SESSION_ACTIVITY;
	}
}
