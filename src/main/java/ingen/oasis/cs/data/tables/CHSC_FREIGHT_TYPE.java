/*
 * Describes the CHSC_FREIGHT_TYPE table, keyed by FreightType, whose rows are labelled "Freight
 * Type:" plus the uppercase FREIGHTTYPE value from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_FREIGHT_TYPE extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Freight Type: " + hmValues.get( "FREIGHTTYPE" );
	}

	@Override
	String getDescriptionColumn() {
		return "FREIGHTTYPE";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "FreightType" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_FREIGHT_TYPE" };

		return strs;
	}

}
