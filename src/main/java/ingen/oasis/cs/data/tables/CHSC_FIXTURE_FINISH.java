/*
 * Describes the CHSC_FIXTURE_FINISH table, keyed by Code, whose rows are labelled "Fixture
 * Finish:" plus their CODEDESCRIPTION value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_FIXTURE_FINISH extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Fixture Finish: " + hmValues.get( "CODEDESCRIPTION" );
	}

	@Override
	String getDescriptionColumn() {
		return "CODEDESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "Code" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_FIXTURE_FINISH" };

		return strs;
	}

}
