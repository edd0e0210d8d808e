/*
 * Describes the single received status table, keyed by ReceivedStatusID. Rows are labelled
 * "Receipt Status: " plus NAME, so NAME "Partial" reads "Receipt Status: Partial".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_RECEIVED_STATUS extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Receipt Status: "+m.get("NAME");
	}

	@Override
	String getDescriptionColumn() {
		return "NAME";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "ReceivedStatusID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_RECEIVED_STATUS"};
		return strs;
	}
	
}
