/*
 * Maps the single project-vertical lookup table. Vertical is the key, the description column and
 * the label, and the label reads the mixed-case "Vertical" entry of the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PROJECTVERTICAL extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Project Vertical: " + rowData.get("Vertical");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "Vertical";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "Vertical" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PROJECTVERTICAL" 
		};
		return tables;
	}

}
