/*
 * Groups the accounting period table with the PO split and invoice split accounting tables under
 * the AccountingPeriod key, labelled from each row's LABEL value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_AccountingPeriod extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Accounting Period: "+h.get( "LABEL" );
	}
	String getDescriptionColumn()
	{
		return "LABEL";
	}
	public String[] getKeys()
	{
		String	strs[] = { "AccountingPeriod" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_AccountingPeriod", "CHSC_POSplit_Accounting", "CHSC_InvoiceSplit_Accounting" };
		return strs;
	}
}
