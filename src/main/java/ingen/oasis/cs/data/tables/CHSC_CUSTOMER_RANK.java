/*
 * Maps the customer rank table, keyed by RankID but labelled from DESCRIPTION, giving "Customer
 * Rank: Gold" for that value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_CUSTOMER_RANK extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Customer Rank: "+h.get( "DESCRIPTION" );
	}
	String getDescriptionColumn()
	{
		return "DESCRIPTION";
	}
	public String[] getKeys()
	{
		String	strs[] = { "RankID" };
		return strs;
	}

	public String[] getTables()
	{
		String	strs[] = { "CHSC_CUSTOMER_RANK" };
		return strs;
	}

}
