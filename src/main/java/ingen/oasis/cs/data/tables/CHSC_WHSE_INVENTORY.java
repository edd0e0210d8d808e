/*
 * Describes warehouse inventory for TableBase: one table keyed by WarehouseID, with the same
 * column serving as the description column and as the label value.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_WHSE_INVENTORY extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "WarehouseID";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"WarehouseID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WHSE_INVENTORY"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // This lookup uses the mixed-case WarehouseID, matching getDescriptionColumn; because
        // HashMap keys are case-sensitive, an entry under WAREHOUSEID would not match.
        return "Inventory: " + hmKey.get("WarehouseID");
    }

}
