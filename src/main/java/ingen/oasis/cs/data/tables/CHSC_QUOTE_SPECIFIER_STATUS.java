/*
 * Describes the single quote specifier status table, keyed by SStatusID. Rows are labelled
 * "Specifier Status: " plus DESCRIPTION, so a missing DESCRIPTION prints "Specifier Status: null".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_QUOTE_SPECIFIER_STATUS extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Specifier Status: "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "SStatusID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_QUOTE_SPECIFIER_STATUS"};
		return strs;
	}
	
}
