/*
 * Describes the extended inventory table for TableBase: one table keyed by PartNumber and labelled
 * as Inventory: plus the PARTNUMBER entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_WHSE_INVENTORY_EX extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "PARTNUMBER";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"PartNumber"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WHSE_INVENTORY_EX"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // This uses the same Inventory: prefix as CHSC_WHSE_INVENTORY, so labels from the two
        // classes differ only in the value that follows.
        return "Inventory: " + hmKey.get("PARTNUMBER");
    }

}
