/*
 * Describes batch attachments, keyed by DBID, BatchID and AttachmentID with the attachment
 * priority; DESCRIPTION supplies both the description column and the text after "Batch Attachment
 * ".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Batch_Attachments extends TableBase
{
	@Override
	public String getDescription( HashMap<String,Object> h )
	{
		return "Batch Attachment "+h.get( "DESCRIPTION" );
	}
	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}
	@Override
	public String[] getKeys()
	{
		String	strs[] = { "DBID", "BatchID", "AttachmentID" };
		return strs;
	}

	@Override
	public String[] getTables()
	{
		String	strs[] = { "CHSC_Batch_Attachments" };
		return strs;
	}
	
	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
}
