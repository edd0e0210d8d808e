/*
 * Describes the CHSC_ManufacturerMultiplierEx table, keyed by ManufacturerID, whose rows are
 * labelled "Price List Multiplier:" plus that same manufacturer id value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ManufacturerMultiplierEx extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Price List Multiplier: " + hmValues.get( "MANUFACTURERID" );
	}

	@Override
	String getDescriptionColumn() {
		return "MANUFACTURERID";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "ManufacturerID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_ManufacturerMultiplierEx" };

		return strs;
	}

}
