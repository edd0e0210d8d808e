/*
 * Maps resource attachment rows in SCH_Resource_Attachments. Each row is keyed by ResourceID,
 * NOTUSED and AttachmentID and labelled from DESCRIPTION. It takes the attachment priority instead
 * of the inherited one.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SCH_Resource_Attachments extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Resource Attachment " + values.get("DESCRIPTION");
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
			"ResourceID",
			"NOTUSED",
			"AttachmentID"
		};
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "SCH_Resource_Attachments" };
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
}
