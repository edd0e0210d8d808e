/*
 * Maps sample items across four tables, keyed by DBID plus SampleKitID and labelled by PARTNUMBER.
 * Its fixData pass patches rows by their own table name, so one list can mix item and shown-to
 * rows.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class SMPL_ITEM extends TableBase
{
	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Sample Item: " + values.get("PARTNUMBER");
	}

	@Override
	String getDescriptionColumn()
	{
		return "PARTNUMBER";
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
			"SMPL_ITEM",
			"SMPL_ITEM_CHECKOUT",
			"SMPL_ITEM_SHOWNTO",
			"SMPL_ITEM_SHOWN_JOBS" };
		return tables;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for (DBRow row : rows)
		{
			// Both NULL and blank DESCRIPTION values become ".", so a description of "" or NULL
			// ends up as ".".
			if (row.getTable()
					.equalsIgnoreCase("SMPL_ITEM"))
			{
				// Fill a missing description with a placeholder value
				if (row.isValueNULLOrBlank( "DESCRIPTION" ))
					row.setRawValue( "DESCRIPTION", "." );
			}

			// This check runs independently of the one above. Because the two table names differ,
			// a row is patched by at most one branch.
			if (row.getTable()
					.equalsIgnoreCase("SMPL_ITEM_SHOWNTO"))
			{
				// Fill a missing contact id with a placeholder value
				if (row.isValueNULLOrBlank( "CONTACTDBID" ))
					row.setRawValue( "CONTACTDBID", "." );
			}
		}
	}
}
