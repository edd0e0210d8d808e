/*
 * Groups nine distributor tables, from CHSC_Distributors through CHSC_DistributorAccounts, under
 * the single DistributorID key, labelling each row "Customer" with its distributor name. It
 * reports PRIORITY_BUSINESS_ENTITY, lists one deprecated column for two of those tables, and
 * fixData patches missing values in three child tables row by row.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Distributors extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Customer " + hmValues.get( "DISTRIBUTORNAME" );
	}

	@Override
	String getDescriptionColumn() {
		return "DISTRIBUTORNAME";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "DistributorID" };

		return strs;
	}

	@Override
	public String[] getDepricatedColumns( String strTable ) {
		String[] astr = null;

		// The name is upper-cased so any casing matches, e.g. "chsc_distributor_tax" yields {
		// "PERCENTOFSALE" }; every other table falls through and null is returned.
		switch( strTable.toUpperCase() ) {
			case "CHSC_DISTRIBUTORS":
				astr = new String[] { "AUTOMATCHPONUMBER" };
				break;
			case "CHSC_DISTRIBUTOR_TAX":
				astr = new String[] { "PERCENTOFSALE" };
				break;
		}

		return astr;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Distributors", "CHSC_Distributors_Alias", "CHSC_Distributors_AlternateRole",
				"CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT", "CHSC_DistributorCustomer", "CHSC_Distributor_Phone",
				"CHSC_Distributors_Repped_By", "CHSC_Distributor_Tax", "CHSC_DistributorAccounts" };

		return strs;
	}

	@Override
	public int getPriority() {
		return PRIORITY_BUSINESS_ENTITY;
	}

	@Override
	public void fixData( ArrayList<DBRow> alRows ) {
		for( DBRow row : alRows ) {
			// Each row is tested against all three table names independently; NULL extensions and
			// manufacturer ids become empty strings rather than "-".
			if( row.getTable().equalsIgnoreCase( "CHSC_DISTRIBUTOR_PHONE" ) ) {
				if( row.isValueNULL( "EXTENSION" ) ) {
					row.setRawValue( "EXTENSION", "" );
				}
			}
			// Missing territory ids get a "-" placeholder
			if( row.getTable().equalsIgnoreCase( "CHSC_DISTRIBUTORS_REPPED_BY" ) ) {
				// Unlike the other checks, a blank territory id is replaced as well as a NULL one.
				if( row.isValueNULLOrBlank( "TERRITORYID" ) ) {
					row.setRawValue( "TERRITORYID", "-" );
				}
			}
			if( row.getTable().equalsIgnoreCase( "CHSC_DISTRIBUTORACCOUNTS" ) ) {
				if( row.isValueNULL( "MANUFACTURERID" ) ) {
					row.setRawValue( "MANUFACTURERID", "" );
				}
			}
		}
	}

}
