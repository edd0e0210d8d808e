/*
 * Describes the CHSC_Contact_Department table, keyed by Department, whose rows are labelled
 * "Department:" plus the uppercase DEPARTMENT value read from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Contact_Department extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Department: " + hmValues.get( "DEPARTMENT" );
	}

	@Override
	String getDescriptionColumn() {
		return "DEPARTMENT";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "Department" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Contact_Department" };

		return strs;
	}

}
