/*
 * Describes series attachments, keyed by DBID, SeriesID and AttachmentID with the attachment
 * priority; the label is "Series Attachment " plus DESCRIPTION, and a missing value prints as
 * null.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CFG_Series_Attachments extends TableBase
{
	@Override
	public String getDescription( HashMap<String,Object> h )
	{
		return "Series Attachment "+h.get( "DESCRIPTION" );
	}
	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}
	@Override
	public String[] getKeys()
	{
		String	strs[] = { "DBID", "SeriesID", "AttachmentID" };
		return strs;
	}
	@Override
	public String[] getTables()
	{
		String	strs[] = { "CFG_Series_Attachments" };
		return strs;
	}
	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
}
