/*
 * Maps the single note-clip table, keyed by UserID. Each row is labelled with its UserID value,
 * and NotePath is reported as the description column.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_NOTE_CLIP extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Note Clip: " + rowData.get("UserID");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "NotePath";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "UserID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_NOTE_CLIP" 
		};
		return tables;
	}

}
