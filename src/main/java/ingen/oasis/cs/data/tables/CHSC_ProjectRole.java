/*
 * Describes the single project role table, keyed by the Role column. Rows are labelled "Role: "
 * plus DESCRIPTION, so DESCRIPTION "Engineer" reads "Role: Engineer".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ProjectRole extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Role: "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "Role"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_ProjectRole"};
		return strs;
	}
	
}
