/*
 * Groups the series table with its material, option, option list and option list material tables
 * under the DBID and SeriesID keys, labelled by SERIES.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CFG_Series extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Series: "+h.get( "SERIES" );
	}
	String getDescriptionColumn()
	{
		return "SERIES";
	}
	public String[] getKeys()
	{
		String	strs[] = { "DBID", "SeriesID" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CFG_Series", "CFG_Series_Material", "CFG_Series_Option", "CFG_Series_OptionList", "CFG_Series_OptionList_Material" };
		return strs;
	}

}
