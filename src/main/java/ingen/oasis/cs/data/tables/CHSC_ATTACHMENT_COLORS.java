/*
 * Maps the single attachment color table, keyed by ColorID; a row whose COLORNAME is Blue gets the
 * label "Attachment color: Blue".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ATTACHMENT_COLORS extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Attachment color: "+h.get( "COLORNAME" );
	}
	String getDescriptionColumn()
	{
		return "COLORNAME";
	}
	public String[] getKeys()
	{
		String	strs[] = { "ColorID" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_ATTACHMENT_COLORS" };
		return strs;
	}

}
