/*
 * Describes the CHSC_Manufacturer_Attachments table, labelling rows by DESCRIPTION, under a
 * three-part key of ManufacturerID, NOTUSED and AttachmentID.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Manufacturer_Attachments extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Manufacturer Attachment " + hmValues.get( "DESCRIPTION" );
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
		String[] strs = { "ManufacturerID", "NOTUSED", "AttachmentID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Manufacturer_Attachments" };

		return strs;
	}

}
