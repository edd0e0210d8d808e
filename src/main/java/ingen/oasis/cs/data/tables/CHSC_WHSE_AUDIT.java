/*
 * Describes warehouse audits for TableBase: the audit table and its two location tables, keyed by
 * DBID and AuditID, labelled from DESCRIPTION and using the inherited priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_WHSE_AUDIT extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "DESCRIPTION";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        // Each call returns a new array, so edits made by a caller do not carry over.
        String astrKeys[] = {"DBID", "AuditID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WHSE_AUDIT", "CHSC_WHSE_AUDITLOC", "CHSC_WHSE_AUDITLOCPART"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "Audit: " + hmKey.get("DESCRIPTION");
    }

}
