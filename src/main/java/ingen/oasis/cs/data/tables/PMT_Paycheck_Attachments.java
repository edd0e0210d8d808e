/*
 * Maps paycheck attachment rows in PMT_Paycheck_Attachments. Each row is keyed by DBID, PaycheckID
 * and AttachmentID and labelled from DESCRIPTION with no colon after the prefix. It uses
 * PRIORITY_ATTACHMENT rather than the inherited priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class PMT_Paycheck_Attachments extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Payment attachment " + values.get("DESCRIPTION");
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
			"PaycheckID",
			"AttachmentID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "PMT_Paycheck_Attachments" };
		return tables;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
}
