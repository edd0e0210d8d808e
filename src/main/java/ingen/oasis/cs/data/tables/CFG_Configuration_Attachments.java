/*
 * Describes configuration attachments, keyed by DBID, ConfigurationID and AttachmentID with the
 * attachment priority; a row whose DESCRIPTION is Manual is labelled "Configuration Attachment
 * Manual", with no colon.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CFG_Configuration_Attachments extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Configuration Attachment "+h.get( "DESCRIPTION" );
	}
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}
	public String[] getKeys()
	{
		String	strs[] = { "DBID", "ConfigurationID", "AttachmentID" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CFG_Configuration_Attachments" };
		return strs;
	}
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}
}
