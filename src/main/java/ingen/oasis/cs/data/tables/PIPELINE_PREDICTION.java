/*
 * Maps pipeline prediction records stored in PIPELINE_PREDICTION and PIPELINE_TRANSACTIONS, keyed
 * by DBID plus PredictionID and labelled by RunDate. It adds a fixData pass that patches
 * transaction rows.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class PIPELINE_PREDICTION extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Prediction: " + values.get("RunDate");
	}

	@Override
	String getDescriptionColumn()
	{
		return "RunDate";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"PredictionID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{
			"PIPELINE_PREDICTION",
			"PIPELINE_TRANSACTIONS" };
		return tables;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for (DBRow row : rows)
		{
			// The table match ignores case, so rows tagged pipeline_transactions are patched too.
			// PIPELINE_PREDICTION rows pass through unchanged, and both NULL and blank
			// TRANSACTIONDBID values become "-".
			if (row.getTable()
					.equalsIgnoreCase("PIPELINE_TRANSACTIONS"))
			{
				// Fill a missing transaction id with a placeholder value
				if (row.isValueNULLOrBlank( "TRANSACTIONDBID" ))
					row.setRawValue( "TRANSACTIONDBID", "-" );
			}
		}
	}
}
