/*
 * Maps the single system-preference table, keyed by VarName. The label reads the upper-case
 * VARNAME entry, so a map without it gives "System preference: null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PREFERENCES extends TableBase
{
	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "System preference: " + rowData.get("VARNAME");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "VARNAME";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "VarName" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = {
				"CHSC_PREFERENCES"
		};
		return tables;
	}
}
