/*
 * Describes the CHSC_Contact_JobPosition table, keyed by JobPosition, whose rows are labelled "Job
 * Position:" plus the uppercase JOBPOSITION value read from the row map.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Contact_JobPosition extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Job Position: " + hmValues.get( "JOBPOSITION" );
	}

	@Override
	String getDescriptionColumn() {
		return "JOBPOSITION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "JobPosition" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Contact_JobPosition" };

		return strs;
	}

}
