/*
 * Maps the BANNER table for TableBase with its two key columns, and builds a label such as
 * "Banner: 7" from the BannerID entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class BANNER extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Banner: " + h.get( "BannerID" );
	}
	String getDescriptionColumn()
	{
		return "BannerID";
	}
	public String[] getKeys()
	{
		String	strs[] = { "DBID", "BannerID" };
		return strs;
	}
	
	public String[] getTables()
	{
		String	strs[] = { "BANNER" };
		return strs;
	}

}
