/*
 * Covers invoices and their lines in CHSC_Invoice and CHSC_InvoiceLine under the DBID and
 * InvoiceID key, labelling each by invoice number. It flags itself as a core transaction with
 * PRIORITY_TRANSACTION, lists CHANGEORDERNUMBER as deprecated for invoice lines, and fixData
 * blanks NULL ids on header rows.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Invoice extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Invoice " + hmValues.get( "INVOICENUMBER" );
	}

	@Override
	String getDescriptionColumn() {
		return "INVOICENUMBER";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "InvoiceID" };

		return strs;
	}

	@Override
	public String[] getDepricatedColumns( String strTable ) {
		String[] astr = null;

		// Upper-casing lets any casing of the line table's name match; every other table,
		// including the header table, gets null.
		switch( strTable.toUpperCase() ) {
			case "CHSC_INVOICELINE":
				astr = new String[] { "CHANGEORDERNUMBER" };
				break;
		}

		return astr;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Invoice", "CHSC_InvoiceLine" };

		return strs;
	}

	@Override
	public boolean isCoreTransaction() {
		return true;
	}

	@Override
	public int getPriority() {
		return PRIORITY_TRANSACTION;
	}

	@Override
	public void fixData( ArrayList<DBRow> alRows ) {
		for( DBRow row : alRows ) {
			// Only header rows are patched; NULL manufacturer and distributor ids become empty
			// strings, while invoice line rows pass through untouched.
			if( row.getTable().equalsIgnoreCase( "CHSC_INVOICE" ) ) {
				if( row.isValueNULL( "MANUFACTURERID" ) ) {
					row.setRawValue( "MANUFACTURERID", "" );
				}
				if( row.isValueNULL( "DISTRIBUTORID" ) ) {
					row.setRawValue( "DISTRIBUTORID", "" );
				}
			}
		}
	}
}
