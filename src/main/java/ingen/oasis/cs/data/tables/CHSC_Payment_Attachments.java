/*
 * Describes payment attachment rows. The key adds AttachmentID to the payment key DBID and
 * PaymentID, the label comes from DESCRIPTION, and the class reports itself as a core transaction
 * attachment at attachment priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Payment_Attachments extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		// A map with no DESCRIPTION entry gives "Payment Attachment null", because HashMap.get
		// returns null and string concatenation prints it.
		return "Payment Attachment "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "PaymentID", "AttachmentID"};
		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Payment_Attachments"};
		return strs;
	}

	@Override
	public boolean isCoreTransactionAttachment() {
		return true;
	}

	@Override
	public int getPriority() {
		return PRIORITY_ATTACHMENT;
	}
}
