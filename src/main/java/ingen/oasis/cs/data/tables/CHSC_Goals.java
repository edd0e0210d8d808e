/*
 * Describes the CHSC_Goals table, keyed by ShortName, whose rows are labelled "GOAL:" plus the
 * uppercase SHORTNAME value from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Goals extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "GOAL: " + hmValues.get( "SHORTNAME" );
	}

	@Override
	String getDescriptionColumn() {
		return "SHORTNAME";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "ShortName" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Goals" };

		return strs;
	}

}
