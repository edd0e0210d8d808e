/*
 * Maps the project record group: the project table, its aliases, bid packages and bid follow-ups,
 * keyed by DBID plus ProjectID. It is flagged as a core transaction with transaction priority.
 * Only SPECIFIEDPROJECT on CHSC_PROJECT is listed for dropping, and fixData fills at most one
 * column per row.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_PROJECT extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Project " + rowData.get("PROJECTNAME");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "PROJECTNAME";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "DBID" , "ProjectID" };
		return keys;
	}

	@Override
	public String[] getDepricatedColumns(String table)
	{
		String[] cols = null;
		switch(table.toUpperCase())
		{
			case "CHSC_PROJECT": cols = new String[] { "SPECIFIEDPROJECT" };
								 break;
		}
		return cols;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PROJECT" , 
				"CHSC_PROJECT_ALIAS" ,
				"CHSC_ProjectBidPackage" ,
				"CHSC_ProjectBidFollowup" 
		};
		return tables;
	}
	
	@Override
	public boolean isCoreTransaction()
	{
		return true;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for( DBRow r : rows )
		{
			// A follow-up DISTRIBUTORID becomes an empty string only when it is NULL. An alias
			// with a null or blank PROJECTNAME gets a dash instead, and rows of other tables pass
			// unchanged.
			if(r.getTable().equalsIgnoreCase("CHSC_PROJECTBIDFOLLOWUP"))
			{
				if(r.isValueNULL("DISTRIBUTORID"))
				{
					r.setRawValue("DISTRIBUTORID","");
				}
			}
			else if(r.getTable().equalsIgnoreCase("CHSC_PROJECT_ALIAS"))
			{
				if(r.isValueNULLOrBlank("PROJECTNAME"))
				{
					r.setRawValue("PROJECTNAME","-");
				}				
			}
		}
	}

	@Override
	public int getPriority()
	{
		return PRIORITY_TRANSACTION;
	}

}
