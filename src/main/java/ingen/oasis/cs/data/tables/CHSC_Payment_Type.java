/*
 * Describes the single payment type table, keyed by PaymentType alone. Each row is labelled
 * "Payment Type: " followed by its DESCRIPTION, for example "Payment Type: Check".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Payment_Type extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Payment Type: "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "PaymentType"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Payment_Type"};
		return strs;
	}
	
}
