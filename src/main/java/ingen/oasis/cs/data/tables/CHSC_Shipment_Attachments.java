/*
 * Describes shipment attachment rows, keyed by DBID, ShipmentID and AttachmentID and labelled by
 * DESCRIPTION. The class is marked as a core transaction attachment at attachment priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Shipment_Attachments extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Shipment Attachment "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "ShipmentID", "AttachmentID"};
		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Shipment_Attachments"};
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
