/*
 * Describes the CHSC_FREIGHT_CLASS table, keyed by FreightClass, whose rows are labelled "Freight
 * Class:" plus the uppercase DESCRIPTION value from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_FREIGHT_CLASS extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Freight Class: " + hmValues.get( "DESCRIPTION" );
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "FreightClass" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_FREIGHT_CLASS" };

		return strs;
	}

}
