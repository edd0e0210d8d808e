/*
 * Maps paycheck records spread over four tables: the paycheck, its document, its link and its
 * deductions. Each record is keyed by DBID plus PaycheckID and labelled by PAYCHECKID.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class PMT_Paycheck extends TableBase
{

	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Paycheck: " + values.get("PAYCHECKID");
	}

	@Override
	String getDescriptionColumn()
	{
		return "PAYCHECKID";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"DBID",
			"PaycheckID" };
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{
			"PMT_Paycheck",
			"PMT_Paycheck_Document",
			"PMT_PaycheckLink",
			"PMT_Paycheck_DEDUCTION" };
		return tables;
	}
}
