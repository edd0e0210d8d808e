/*
 * Describes user attachments for TableBase: one table with attachment priority, a three-entry key
 * list and a label from DESCRIPTION.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_User_Attachments extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "DESCRIPTION";
    }

    // ------------------------------------------------------------

    @Override
    public int getPriority() {
        return PRIORITY_ATTACHMENT;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        // UserID comes first, then the literal NOTUSED, then AttachmentID, matching the three-key
        // shape of the other attachment classes.
        String astrKeys[] = {"UserID", "NOTUSED", "AttachmentID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_User_Attachments"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // A missing DESCRIPTION entry gives User Attachment null.
        return "User Attachment " + hmKey.get("DESCRIPTION");
    }

}
