/*
 * Maps the attachment category table, keyed by CategoryID alone and labelled from CATEGORYNAME,
 * for example "Attachment Category: Drawings" when that value is Drawings.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ATTACHMENT_CATEGORY extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Attachment Category: "+h.get( "CATEGORYNAME" );
	}
	String getDescriptionColumn()
	{
		return "CATEGORYNAME";
	}
	public String[] getKeys()
	{
		String	strs[] = { "CategoryID" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_ATTACHMENT_CATEGORY" };
		return strs;
	}
}
