/*
 * Describes warehouse receipts for TableBase: the receipt table, its lines and its line locations,
 * keyed by DBID and ReceivedID and labelled from MANUFACTURERID.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_WHSE_RECEIVED extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "MANUFACTURERID";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"DBID", "ReceivedID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WHSE_RECEIVED", "CHSC_WHSE_RECEIVEDLINE", "CHSC_WHSE_RECEIVEDLINELOC"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // MANUFACTURERID is not among the keys, so the label depends on the key map also holding
        // it; without it the label reads Receipt: null.
        return "Receipt: " + hmKey.get("MANUFACTURERID");
    }

}
