/*
 * Describes the CHSC_Contact_Attachments table, keyed by DBID, ContactID and AttachmentID in that
 * order, with rows labelled by their DESCRIPTION value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Contact_Attachments extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Contact Attachment " + hmValues.get( "DESCRIPTION" );
	}
	
	/**
	 * Reports PRIORITY_ATTACHMENT in place of the inherited priority.
	 */
	@Override
	public int getPriority() {
		return PRIORITY_ATTACHMENT;
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "ContactID", "AttachmentID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Contact_Attachments" };

		return strs;
	}
}
