/*
 * Maps schedule attachment rows in SCH_ITEM_Attachments. Each row is keyed by DBID, ScheduleID and
 * AttachmentID and labelled from DESCRIPTION. It returns PRIORITY_ATTACHMENT in place of the
 * inherited priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SCH_ITEM_Attachments extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Schedule Attachment " + values.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"ScheduleID",
			"AttachmentID"
		};
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "SCH_ITEM_Attachments" };
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
}
