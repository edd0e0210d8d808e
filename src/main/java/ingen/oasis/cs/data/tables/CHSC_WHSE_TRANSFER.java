/*
 * Describes warehouse transfers for TableBase: the transfer table and its part lines, keyed by
 * DBID and TransferID, labelled as Transfer: plus DESCRIPTION, with the inherited priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_WHSE_TRANSFER extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "DESCRIPTION";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        // A fresh two-entry array on each call, ordered DBID then TransferID.
        String astrKeys[] = {"DBID", "TransferID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WHSE_TRANSFER", "CHSC_WHSE_TRANSFERPART"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "Transfer: " + hmKey.get("DESCRIPTION");
    }

}
