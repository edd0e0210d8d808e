/*
 * Describes representative attachment rows, with the three-column key RepresentativeID, NOTUSED,
 * AttachmentID and a DESCRIPTION label. The class uses attachment priority and leaves
 * isCoreTransactionAttachment to TableBase.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Representative_Attachments extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Representative Attachment "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "RepresentativeID", "NOTUSED", "AttachmentID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Representative_Attachments"};
		return strs;
	}
	
	@Override
	public int getPriority() {
		return PRIORITY_ATTACHMENT;
	}
}
