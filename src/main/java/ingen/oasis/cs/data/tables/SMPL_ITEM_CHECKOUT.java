/*
 * Maps sample checkout records in SMPL_ITEM_CHECKOUT and SMPL_ITEM_SHOWNTO, keyed by DBID plus
 * SampleKitID and labelled by CHECKOUTID. Its fixData pass touches only shown-to rows.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class SMPL_ITEM_CHECKOUT extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Sample Checkout: " + values.get("CHECKOUTID");
	}

	@Override
	String getDescriptionColumn()
	{
		return "CHECKOUTID";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"SampleKitID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{
			"SMPL_ITEM_CHECKOUT",
			"SMPL_ITEM_SHOWNTO" };
		return tables;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for (DBRow row : rows)
		{
			if (row.getTable()
					.equalsIgnoreCase("SMPL_ITEM_SHOWNTO"))
			{
				// Replace a null contact id with a placeholder value
				if (row.isValueNULL( "CONTACTDBID" ))
					row.setRawValue( "CONTACTDBID", "-" );
			}
		}
	}
}
