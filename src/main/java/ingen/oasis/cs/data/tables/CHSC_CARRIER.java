/*
 * Maps the carrier table, keyed and labelled by SCAC, so a row with SCAC ABCD is described as
 * "Carrier: ABCD".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_CARRIER extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Carrier: "+h.get( "SCAC" );
	}
	String getDescriptionColumn()
	{
		return "SCAC";
	}
	public String[] getKeys()
	{
		String	strs[] = { "SCAC" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_CARRIER" };
		return strs;
	}

}
