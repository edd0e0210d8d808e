/*
 * Maps tax accounts with their zip, city and product type tables, keyed by TaxAccountID alone and
 * labelled by TAXACCOUNTID, so account 5 reads Account 5.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class TAX_ACCOUNT extends TableBase
{
	@Override
	public String getDescription(HashMap<String, Object> values)
	{
		return "Account " + values.get("TAXACCOUNTID");
	}

	@Override
	String getDescriptionColumn()
	{
		return "TAXACCOUNTID";
	}

	@Override
	public String[] getKeys()
	{
		String[] keys =
		{
			"TaxAccountID"
		};
		return keys;
	}

	@Override
	public String[] getTables()
	{
		String[] tables =
		{
			"TAX_ACCOUNT",
			"TAX_ACCOUNT_ZIP",
			"TAX_ACCOUNT_CITY",
			"TAX_ACCOUNT_PRODUCT_TYPE" };
		return tables;
	}
}
