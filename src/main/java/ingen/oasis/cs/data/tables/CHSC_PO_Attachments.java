/*
 * Maps the single purchase-order attachment table, keyed by DBID, POID and AttachmentID, the first
 * two matching CHSC_PO's key. It is marked as a core transaction attachment and given the
 * attachment priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PO_Attachments extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "PO Attachment " + rowData.get("DESCRIPTION");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "DBID" , "POID" , "AttachmentID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PO_Attachments" 
		};
		return tables;
	}
	
	public boolean isCoreTransactionAttachment()
	{
		return true;
	}

	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}

}
