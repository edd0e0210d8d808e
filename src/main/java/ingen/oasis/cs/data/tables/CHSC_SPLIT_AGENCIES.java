/*
 * Describes the single split agency table, which is keyed by the agency name itself. Rows are
 * labelled "Split Agency: " plus AGENCYNAME.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_SPLIT_AGENCIES extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Split Agency: "+m.get("AGENCYNAME");
	}

	@Override
	String getDescriptionColumn() {
		return "AGENCYNAME";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "AgencyName"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_SPLIT_AGENCIES"};
		return strs;
	}
	
}
