/*
 * Describes the CHSC_Invoice_Attachments table, keyed by DBID, InvoiceID and AttachmentID, with
 * rows labelled by their DESCRIPTION value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Invoice_Attachments extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Invoice Attachment " + hmValues.get( "DESCRIPTION" );
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "InvoiceID", "AttachmentID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Invoice_Attachments" };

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
