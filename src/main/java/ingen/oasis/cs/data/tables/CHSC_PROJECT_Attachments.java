/*
 * Maps the single project attachment table, keyed by DBID, ProjectID and AttachmentID, the first
 * two matching CHSC_PROJECT's key. It is marked as a core transaction attachment with attachment
 * priority, and a missing DESCRIPTION prints as null.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PROJECT_Attachments extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Project Attachment " + rowData.get("DESCRIPTION");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "DBID" , "ProjectID" , "AttachmentID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PROJECT_Attachments" 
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
