/*
 * Maps the single payment-terms lookup table, keyed by Terms. The label reads the upper-case TERMS
 * entry, so a row map without it gives "Payment Terms: null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PAYMENT_TERMS extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Payment Terms: " + rowData.get("TERMS");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "TERMS";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "Terms" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PAYMENT_TERMS" 
		};
		return tables;
	}

}
