/*
 * Maps the bid-package group, using the package and follow-up tables that CHSC_PROJECT also lists,
 * under a three-part key of DBID, ProjectID and PackageID. Rows are labelled "Phase " plus
 * PACKAGENAME, and the group carries transaction priority.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_PROJECTBIDPACKAGE extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Phase " + rowData.get("PACKAGENAME");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "PACKAGENAME";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "DBID" , "ProjectID", "PackageID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 				 
				"CHSC_ProjectBidPackage" ,
				"CHSC_ProjectBidFollowup"
		};
		return tables;
	}
	
	public boolean isCoreTransaction()
	{
		return true;
	}

	@Override
	public void fixData(ArrayList<DBRow> rows)
	{
		for( DBRow r : rows )
		{
			// Repeats CHSC_PROJECT's follow-up rule: a NULL DISTRIBUTORID becomes an empty string,
			// and a blank one is left as it is.
			if(r.getTable().equalsIgnoreCase("CHSC_PROJECTBIDFOLLOWUP"))
			{
				if(r.isValueNULL("DISTRIBUTORID"))
				{
					r.setRawValue("DISTRIBUTORID","");
				}
			}
		}
	}

	public int getPriority()
	{
		return PRIORITY_TRANSACTION;
	}

}
