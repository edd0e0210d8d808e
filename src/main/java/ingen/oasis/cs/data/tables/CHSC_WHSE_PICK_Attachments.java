/*
 * Describes pick attachments for TableBase: one table with attachment priority, keyed by DBID,
 * PickID and AttachmentID, so the first two keys match the pick record's own keys.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_WHSE_PICK_Attachments extends TableBase {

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

        // Unlike the territory, user and warehouse attachments, the middle key here is PickID
        // rather than NOTUSED.
        String astrKeys[] = {"DBID", "PickID", "AttachmentID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WHSE_PICK_Attachments"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // A missing DESCRIPTION entry gives Pick Attachment null.
        return "Pick Attachment " + hmKey.get("DESCRIPTION");
    }

}
