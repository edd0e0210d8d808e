/*
 * Describes the CHSC_ContactGroup table, keyed by ContactGroup, whose rows are labelled "Contact
 * Group:" plus the DESCRIPTION column that getDescriptionColumn also names.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ContactGroup extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Contact Group: " + hmValues.get( "DESCRIPTION" );
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "ContactGroup" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_ContactGroup" };

		return strs;
	}

}
