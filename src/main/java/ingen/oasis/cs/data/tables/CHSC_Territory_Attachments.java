/*
 * Describes territory attachments for TableBase: one table with attachment priority, a three-entry
 * key list and a label built from the DESCRIPTION entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Territory_Attachments extends TableBase {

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

        // Three entries with the literal NOTUSED in the middle; the other attachment classes here
        // also list three keys with AttachmentID last.
        String astrKeys[] = {"TerritoryID", "NOTUSED", "AttachmentID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_Territory_Attachments"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // Without a DESCRIPTION entry in the map, the label ends in null.
        return "Territory Attachment " + hmKey.get("DESCRIPTION");
    }

}
