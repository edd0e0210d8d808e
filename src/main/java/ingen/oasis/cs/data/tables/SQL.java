/*
 * Defines a TableBase entry with no tables, no keys and no description column, which describes
 * every record with the fixed text SQL.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class SQL extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "SQL";
	}

	@Override
	String getDescriptionColumn()
	{
		// Null, because there is no column to label from.
		return null;
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = new String[0];
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = new String[0];
		return tables;
	}
}
