/*
 * Maps the audit status table, keyed by AuditStatusID; the label reads the NAME entry, so a row
 * named Open shows as "Audit Status: Open".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_AUDIT_STATUS extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Audit Status: "+h.get( "NAME" );
	}
	String getDescriptionColumn()
	{
		return "NAME";
	}
	public String[] getKeys()
	{
		String	strs[] = { "AuditStatusID" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_AUDIT_STATUS" };
		return strs;
	}

}
