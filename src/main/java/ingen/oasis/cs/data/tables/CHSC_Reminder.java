/*
 * Describes the single reminder table, keyed by DBID plus ReminderID. Rows are labelled "Reminder
 * " plus DESCRIPTION, with no colon after the prefix.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Reminder extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Reminder "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "ReminderID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Reminder"};
		return strs;
	}
	
}
