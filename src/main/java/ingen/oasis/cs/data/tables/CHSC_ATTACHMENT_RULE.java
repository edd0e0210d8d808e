/*
 * Maps the attachment rule table, keyed by RuleID and labelled "Attachment rule: " plus the row's
 * DESCRIPTION, which prints as null if absent.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ATTACHMENT_RULE extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Attachment rule: "+h.get( "DESCRIPTION" );
	}
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}
	public String[] getKeys()
	{
		String	strs[] = { "RuleID" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_ATTACHMENT_RULE" };
		return strs;
	}

}
