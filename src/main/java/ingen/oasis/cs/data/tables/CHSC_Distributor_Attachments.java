/*
 * Describes the CHSC_Distributor_Attachments table, labelling rows "Customer Attachment" with
 * their DESCRIPTION, under a three-part key whose middle slot is NOTUSED.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Distributor_Attachments extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Customer Attachment " + hmValues.get( "DESCRIPTION" );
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
		String[] strs = { "DistributorID", "NOTUSED", "AttachmentID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Distributor_Attachments" };

		return strs;
	}

}
