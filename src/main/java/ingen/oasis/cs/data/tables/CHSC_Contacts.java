/*
 * Covers contacts across CHSC_Contacts and CHSC_Contact_Phone under the DBID and ContactID key,
 * labelling each by first and last name. fixData walks every row and replaces NULLs in selected
 * columns of each table with a "-" placeholder.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

import norian.sql.Quote;

public class CHSC_Contacts extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Contact " + hmValues.get( "FIRSTNAME" ) + " " + hmValues.get( "LASTNAME" );
	}

	@Override
	String getDescriptionColumn() {
		// Builds the same first-space-last name as getDescription, but as a column expression
		// joined with the default dialect's concatenation operator.
		Quote q = Quote.getDefault();

		return "FIRSTNAME " + q.getConcatenationOperator() + " ' ' " + q.getConcatenationOperator() + " LASTNAME";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "ContactID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Contacts", "CHSC_Contact_Phone" };

		return strs;
	}

	@Override
	public void fixData( ArrayList<DBRow> alRows ) {
		for( DBRow row : alRows ) {
			// Table names are matched case-insensitively, and only NULL is replaced here, so a
			// blank value is left as it is.
			if( row.getTable().equalsIgnoreCase( "CHSC_CONTACTS" ) ) {
				if( row.isValueNULL( "CREATETERRITORYID" ) ) {
					row.setRawValue( "CREATETERRITORYID", "-" );
				}
			} else if( row.getTable().equalsIgnoreCase( "CHSC_CONTACT_PHONE" ) ) {
				if( row.isValueNULL( "EXTENSION" ) ) {
					row.setRawValue( "EXTENSION", "-" );
				}
				if( row.isValueNULL( "PHONENUMBER" ) ) {
					row.setRawValue( "PHONENUMBER", "-" );
				}
				if( row.isValueNULL( "KIND" ) ) {
					row.setRawValue( "KIND", "-" );
				}
			}
		}
	}

}
