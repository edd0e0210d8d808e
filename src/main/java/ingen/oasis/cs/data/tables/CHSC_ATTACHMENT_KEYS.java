/*
 * Maps attachment keys together with their key values table, keyed by KeyName and labelled from
 * the upper-case KEYNAME entry of the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ATTACHMENT_KEYS extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Attachment Keys: "+h.get( "KEYNAME" );
	}
	String getDescriptionColumn()
	{
		return "KEYNAME";
	}
	public String[] getKeys()
	{
		String	strs[] = { "KeyName" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_ATTACHMENT_KEYS", "CHSC_ATTACHMENT_KEY_VALUES" };
		return strs;
	}
}
