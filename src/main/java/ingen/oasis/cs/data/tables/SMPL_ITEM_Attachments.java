/*
 * Maps sample attachment rows in SMPL_ITEM_Attachments. Each row is keyed by DBID, SampleKitID and
 * AttachmentID and labelled from DESCRIPTION. It takes the attachment priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SMPL_ITEM_Attachments extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Sample Attachment " + values.get("DESCRIPTION");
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
			"SampleKitID",
			"AttachmentID"
		};
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "SMPL_ITEM_Attachments" };
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
}
