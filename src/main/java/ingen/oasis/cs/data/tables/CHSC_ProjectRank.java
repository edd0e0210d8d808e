/*
 * Describes the single project rank table, keyed by ProjectRankID. Rows are labelled "Project
 * Rank: " plus their NAME, so NAME "High" reads "Project Rank: High".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_ProjectRank extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Project Rank: "+m.get("NAME");
	}

	@Override
	String getDescriptionColumn() {
		return "NAME";
	}
	
	@Override
	public String[] getKeys() {
		String[] strs = { "ProjectRankID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_ProjectRank"};
		return strs;
	}
	
}
