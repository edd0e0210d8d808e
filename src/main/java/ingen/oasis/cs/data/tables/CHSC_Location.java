/*
 * Describes the CHSC_Location table, keyed by LocationID, whose rows are labelled "Location" plus
 * the uppercase DESCRIPTION value from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Location extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Location " + hmValues.get( "DESCRIPTION" );
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "LocationID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Location" };

		return strs;
	}

}
