/*
 * Describes the CHSC_INVOICE_STATUS table, keyed by StatusID, whose rows are labelled "Invoice
 * Status:" plus the uppercase NAME value from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_INVOICE_STATUS extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Invoice Status: " + hmValues.get( "NAME" );
	}

	@Override
	String getDescriptionColumn() {
		return "NAME";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "StatusID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_INVOICE_STATUS" };

		return strs;
	}

}
