/*
 * Describes the single sales stage table, keyed by StageID. Rows are labelled "Sales Stage: " plus
 * DESCRIPTION, so DESCRIPTION "Bid" reads "Sales Stage: Bid".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_SALES_STAGE extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Sales Stage: "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "StageID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_SALES_STAGE"};
		return strs;
	}
	
}
