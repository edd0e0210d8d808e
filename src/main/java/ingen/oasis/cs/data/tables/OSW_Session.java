/*
 * Maps web login sessions in OSW_Session, keyed by SessionID alone and labelled by EXTERNALHOST.
 * It also overrides fixData to normalise two nullable columns in the rows it is handed.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class OSW_Session extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "WEB Login: " + values.get("EXTERNALHOST");
	}

	@Override
	String getDescriptionColumn()
	{
		return "EXTERNALHOST";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"SessionID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{ "OSW_Session" };
		return tables;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for (DBRow row : rows)
		{
			if (row.getTable()
					.equalsIgnoreCase("OSW_SESSION"))
			{
				// Each column is checked on its own, so a row with both USERID and CONTACTDBID
				// NULL gets both set to an empty string. Non-null values, including blank ones,
				// are left as they are.
				if (row.isValueNULL( "USERID" ))
					row.setRawValue( "USERID", "" );
				if (row.isValueNULL( "CONTACTDBID" ))
					row.setRawValue( "CONTACTDBID", "" );
			}
		}
	}
}
