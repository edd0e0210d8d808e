/*
 * Describes submittal attachments for TableBase: one table with attachment priority, keyed by
 * DBID, SubmittalID and AttachmentID, and flagged as a core transaction attachment.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Submittal_Attachments extends TableBase {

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

        // The first two entries are the same keys the submittal record uses, followed by
        // AttachmentID.
        String astrKeys[] = {"DBID", "SubmittalID", "AttachmentID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_Submittal_Attachments"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // HashMap lookup is case-sensitive, so the map must hold the key spelled DESCRIPTION; if
        // it is absent, concatenation yields Submittal Attachment null.
        return "Submittal Attachment " + hmKey.get("DESCRIPTION");
    }

    @Override
    public boolean isCoreTransactionAttachment() {
        return true;
    }

}
