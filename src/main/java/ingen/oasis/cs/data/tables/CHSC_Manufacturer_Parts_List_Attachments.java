/*
 * Maps the single price-list attachment table, keyed by DBID, PartsListIDN and AttachmentID, and
 * gives it the attachment priority. A row map without DESCRIPTION is labelled "Price List
 * Attachment null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Manufacturer_Parts_List_Attachments extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Price List Attachment " + rowData.get("DESCRIPTION");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "DBID" , "PartsListIDN" , "AttachmentID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_Manufacturer_Parts_List_Attachments" 
		};
		return tables;
	}
	
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}

}
