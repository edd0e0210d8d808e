/*
 * Describes the CHSC_FIXTURE_VOLTAGE table, keyed by Voltage, whose rows are labelled "Voltage:"
 * plus the uppercase VOLTAGEDESCRIPTION value read from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_FIXTURE_VOLTAGE extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Voltage: " + hmValues.get( "VOLTAGEDESCRIPTION" );
	}

	@Override
	String getDescriptionColumn() {
		return "VOLTAGEDESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "Voltage" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_FIXTURE_VOLTAGE" };

		return strs;
	}

}
