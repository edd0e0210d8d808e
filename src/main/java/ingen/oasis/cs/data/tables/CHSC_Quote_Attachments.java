/*
 * Describes quote attachment rows. The key is DBID, QuoteID and AttachmentID, the label comes from
 * DESCRIPTION, and the class is marked as a core transaction attachment at attachment priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Quote_Attachments extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Quote Attachment "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "QuoteID", "AttachmentID"};
		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Quote_Attachments"};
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
