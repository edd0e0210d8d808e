/*
 * Describes the payment record set: a payment is keyed by DBID plus PaymentID, covers four tables,
 * and reports itself as a core transaction at transaction priority. getDescription labels it by
 * CHECKNUMBER, and fixData edits the loaded rows in place.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Payment extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Payment "+m.get("CHECKNUMBER");
	}

	@Override
	String getDescriptionColumn() {
		return "CHECKNUMBER";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "PaymentID"};
		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Payment", "CHSC_PaymentLink", "CHSC_PaymentFoward", "CHSC_PAYMENT_DEDUCTION"};
		return strs;
	}

	@Override
	public boolean isCoreTransaction() {
		return true;
	}

	@Override
	public int getPriority() {
		return PRIORITY_TRANSACTION;
	}

	@Override
	public void fixData(ArrayList<DBRow> alRows) {
		// The table match ignores case. Only deduction rows are touched, and rows from the other
		// three tables pass through unchanged, so an empty list does nothing.
		for (DBRow row:alRows) {
			
			//a null or blank CHSC_PAYMENT_DEDUCTION.NOTES is replaced with "-"
			if (row.getTable().equalsIgnoreCase("CHSC_PAYMENT_DEDUCTION")) {
				if (row.isValueNULLOrBlank("NOTES")) {
					row.setRawValue("NOTES", "-");
				}
			}
		}
	}
}
