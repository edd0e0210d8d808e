/*
 * Describes the single role rank table, keyed by Role, with the ROLE value itself used as the
 * label. For example, ROLE "Lead" reads "Role Rank: Lead".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ProjectRoleRank extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Role Rank: "+m.get("ROLE");
	}

	@Override
	String getDescriptionColumn() {
		return "ROLE";
	}		

	@Override
	public String[] getKeys() {
		String[] strs = { "Role"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_ProjectRoleRank"};
		return strs;
	}
	
}
