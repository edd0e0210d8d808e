/*
 * Groups the configuration table with its material, build step and end item tables under the DBID
 * and ConfigurationID keys, labelling a row by its CATALOGNUMBER value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CFG_Configuration extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Configuration: "+h.get( "CATALOGNUMBER" );
	}
	String getDescriptionColumn()
	{
		return "CATALOGNUMBER";
	}
	public String[] getKeys()
	{
		String	strs[] = { "DBID", "ConfigurationID" };
		return strs;
	}

	public String[] getTables()
	{
		String	strs[] = { "CFG_Configuration", "CFG_Configuration_Material", "CFG_Configuration_BuildSteps", "CFG_Configuration_EndItems" };
		return strs;
	}

}
