/*
 * Maps the CHSC_Commission_Opportunity table, keyed by OpportunityID, with each row labelled from
 * its uppercase OPPORTUNITYID value; a missing value prints as "null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Commission_Opportunity extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Opportunity " + hmValues.get( "OPPORTUNITYID" );
	}

	@Override
	String getDescriptionColumn() {
		return "OPPORTUNITYID";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "OpportunityID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Commission_Opportunity" };

		return strs;
	}

}
