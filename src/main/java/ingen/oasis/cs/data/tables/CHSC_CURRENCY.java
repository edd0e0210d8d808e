/*
 * Maps the currency table, keyed by Currency and labelled from the upper-case CURRENCY map entry,
 * for example "Currency: EUR".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_CURRENCY extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Currency: "+h.get( "CURRENCY" );
	}
	String getDescriptionColumn()
	{
		return "CURRENCY";
	}
	public String[] getKeys()
	{
		String	strs[] = { "Currency" };
		return strs;
	}
	public String[] getTables()
	{ 
		String	strs[] = { "CHSC_CURRENCY" };
		return strs;
	}

}
