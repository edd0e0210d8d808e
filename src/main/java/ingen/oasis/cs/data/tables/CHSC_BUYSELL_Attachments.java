/*
 * Describes buy/sell company attachments with the attachment priority; the keys are BSID, NOTUSED
 * and AttachmentID, in that order, and the label is "Buy Sell Company Attachment " followed by
 * DESCRIPTION.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_BUYSELL_Attachments extends TableBase
{
	@Override
	public String getDescription( HashMap<String,Object> h )
	{
		return "Buy Sell Company Attachment "+h.get( "DESCRIPTION" );
	}
	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}
	@Override
	public String[] getKeys()
	{
		String	strs[] = { "BSID", "NOTUSED", "AttachmentID" };
		return strs;
	}

	@Override
	public String[] getTables()
	{
		String	strs[] = { "CHSC_BUYSELL_Attachments" };
		return strs;
	}
	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
}
