/*
 * Maps the purchase-order record group: fourteen tables covering orders, lines, RMAs, history,
 * problems, contacts, splits, deltas and snapshots. They are keyed by DBID plus POID and flagged
 * as a core transaction with transaction priority. getDepricatedColumns gives the columns to drop
 * for each table, and order and line tables share their lists with their history copies. fixData
 * makes one pass over the rows and replaces missing values in a few columns with an empty string
 * or a dash.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_PO extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "PO# " + rowData.get("PONUMBER");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "PONUMBER";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "DBID" , "POID"};
		return keys;
	}

	@Override
	public String[] getDepricatedColumns(String table)
	{
		String[] cols = null;
		switch(table.toUpperCase())
		{
			// CHSC_PO falls through to the CHSC_PO_HISTORY case, so both get the same six columns.
			// The two line tables below pair up the same way, and any other table returns null.
			case "CHSC_PO":
			case "CHSC_PO_HISTORY":
						cols = new String[] { "ORIGINALTRANSMITDATE", "DSTSALESCONTACTDBID", "LARGERORDER", "DSTSALESCONTACTID", "PAYMENTTERMS", "CHANGEORDERNUMBER" }; break;
			case "CHSC_POLINE":
			case "CHSC_POLINE_HISTORY":
						cols = new String[] { "SHIPNAME", "SHIPCO", "SHIPLINE1", "SHIPLINE2", "SHIPCITY", "SHIPSTATE", "SHIPZIP", "SHIPCOUNTY", "SHIPCOUNTRY", "DONOTSHIPBEFORE", "MFGWAREHOUSE", "CHANGEORDERNUMBER"  }; break;
			case "CHSC_POSPLIT":
						cols = new String[] { "CREDITTERRITORYID" }; break;
		}
		return cols;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PO" ,
				"CHSC_POLine" ,
				"CHSC_PO_RMA",
				"CHSC_PO_RMA_LINE",
				"CHSC_PO_HISTORY",
				"CHSC_POLine_HISTORY",
				"CHSC_PO_TRIGGER",
				"CHSC_PO_PROBLEM",
				"CHSC_PO_PROBLEMSplit",
				"CHSC_POContact" ,
				"CHSC_POSplit" ,
				"CHSC_PO_CommissionOpportunity",
				"CHSC_POLine_DELTA",
				"CHSC_PO_SNAPSHOT"
			
		};
		return tables;
	}
	
	public boolean isCoreTransaction()
	{
		return true;
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_TRANSACTION;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for( DBRow r : rows )
		{
			if(r.getTable().equalsIgnoreCase("CHSC_PO"))
			{
				// Null or blank DISTRIBUTORID both end up as an empty string, while a missing
				// PONUMBER becomes a dash; for example, a blank PO number is stored as "-".
				if(r.isValueNULLOrBlank("DISTRIBUTORID"))
				{
					r.setRawValue("DISTRIBUTORID","");
				}
				if(r.isValueNULLOrBlank("PONUMBER"))
				{
					r.setRawValue("PONUMBER", "-");
				}
			}
			if(r.getTable().equalsIgnoreCase("CHSC_POLINE"))
			{
				// Null or blank PARTSLISTDBID is written as an empty string. The same rule is
				// repeated for the line history table below.
				if(r.isValueNULLOrBlank("PARTSLISTDBID"))
				{
					r.setRawValue("PARTSLISTDBID","");
				}
			}
			// History rows get the same DISTRIBUTORID and PONUMBER handling as CHSC_PO, plus an
			// empty-string default for CREATETERRITORYID.
			if(r.getTable().equalsIgnoreCase("CHSC_PO_HISTORY"))
			{
				if(r.isValueNULLOrBlank("DISTRIBUTORID"))
				{
					r.setRawValue("DISTRIBUTORID","");
				}
				if(r.isValueNULLOrBlank("CREATETERRITORYID"))
				{
					r.setRawValue("CREATETERRITORYID","");
				}
				if(r.isValueNULLOrBlank("PONUMBER"))
				{
					r.setRawValue("PONUMBER", "-");
				}
			}
			if(r.getTable().equalsIgnoreCase("CHSC_POLINE_HISTORY"))
			{
				if(r.isValueNULLOrBlank("PARTSLISTDBID"))
				{
					r.setRawValue("PARTSLISTDBID","");
				}
			}
			if(r.getTable().equalsIgnoreCase("CHSC_POSPLIT"))
			{
				if(r.isValueNULLOrBlank("CREDITTERRITORYID"))
				{
					r.setRawValue("CREDITTERRITORYID","");
				}
			}			
		}
		
	}
}
