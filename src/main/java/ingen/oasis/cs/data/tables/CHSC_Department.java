/*
 * Describes the CHSC_Department table, keyed by DepartmentID, whose rows are labelled "Department"
 * plus the uppercase DESCRIPTION value from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Department extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Department " + hmValues.get( "DESCRIPTION" );
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "DepartmentID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Department" };

		return strs;
	}

}
