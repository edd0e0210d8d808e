/*
 * Describes warehouse attachments for TableBase: one table with attachment priority, a three-entry
 * key list and a label from DESCRIPTION.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Warehouse_Attachments extends TableBase {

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

        // WarehouseID comes first, then the literal NOTUSED, then AttachmentID, the same shape as
        // the territory and user attachment keys.
        String astrKeys[] = {"WarehouseID", "NOTUSED", "AttachmentID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_Warehouse_Attachments"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // A missing DESCRIPTION entry gives Warehouse Attachment null.
        return "Warehouse Attachment " + hmKey.get("DESCRIPTION");
    }

}
