/*
 * Describes the warehouse tracking table for TableBase: one table keyed by ManufacturerID,
 * labelled as Tracking Number: followed by the MANUFACTURERID entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_WAREHOUSE_TRACKING extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "MANUFACTURERID";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"ManufacturerID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WAREHOUSE_TRACKING"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // A missing MANUFACTURERID entry gives Tracking Number: null, since string concatenation
        // prints null.
        return "Tracking Number: " + hmKey.get("MANUFACTURERID");
    }

}
