/*
 * Describes report attachment rows, keyed by DBID, ReportID and AttachmentID and labelled by
 * DESCRIPTION. The class sets attachment priority and leaves isCoreTransactionAttachment to
 * TableBase.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Report_Attachments extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Report Attachment "+m.get("DESCRIPTION");
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "ReportID", "AttachmentID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Report_Attachments"};
		return strs;
	}
	
	@Override
	public int getPriority() {
		return PRIORITY_ATTACHMENT;
	}
}
