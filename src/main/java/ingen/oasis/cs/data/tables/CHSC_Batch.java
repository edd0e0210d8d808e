/*
 * Groups the batch table with its batch adjustment table under the DBID and BatchID keys, labelled
 * like "Batch B42" from BATCHCODE.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Batch extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Batch "+h.get( "BATCHCODE" );
	}
	String getDescriptionColumn()
	{
		return "BATCHCODE";
	}
	public String[] getKeys()
	{
		String	strs[] = { "DBID", "BatchID" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_Batch", "CHSC_BatchAdjustment" };
		return strs;
	}
}
