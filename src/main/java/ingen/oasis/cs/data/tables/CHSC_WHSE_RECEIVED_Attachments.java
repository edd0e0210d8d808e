/*
 * Describes receipt attachments for TableBase: one table with attachment priority, keyed by DBID,
 * ReceivedID and AttachmentID, where the first two entries are the receipt's own keys.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_WHSE_RECEIVED_Attachments extends TableBase {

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

        // The three keys come in a fixed order, and a new array is built on each call, so edits
        // made by a caller do not persist.
        String astrKeys[] = {"DBID", "ReceivedID", "AttachmentID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WHSE_RECEIVED_Attachments"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // A missing DESCRIPTION entry yields Receipt Attachment null.
        return "Receipt Attachment " + hmKey.get("DESCRIPTION");
    }

}
