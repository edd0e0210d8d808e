/*
 * Describes the single submittal stamp table, keyed by the Stamp column. Rows are labelled with
 * the prefix "Submittal Stamp: ".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_SUBMITTALSTAMPS extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Submittal Stamp: "+m.get("STAMPDATA");
	}

	@Override
	String getDescriptionColumn() {
		return "STAMP";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "Stamp"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_SUBMITTALSTAMPS"};
		return strs;
	}
	
}
