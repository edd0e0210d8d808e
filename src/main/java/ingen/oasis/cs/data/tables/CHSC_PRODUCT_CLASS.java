/*
 * Maps the single product-class lookup table. AgentClassID serves as the key, the description
 * column and the label value, so a map lacking AGENTCLASSID shows "Product Class: null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_PRODUCT_CLASS extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> rowData)
	{
		return "Product Class: " + rowData.get("AGENTCLASSID");
	}
	
	@Override
	String getDescriptionColumn()
	{
		return "AGENTCLASSID";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys = { "AgentClassID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables = { 
				"CHSC_PRODUCT_CLASS" 
		};
		return tables;
	}

}
