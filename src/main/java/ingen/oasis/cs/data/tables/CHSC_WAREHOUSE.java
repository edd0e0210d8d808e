/*
 * Maps the warehouse record onto TableBase: three tables keyed by WarehouseID, labelled from
 * WAREHOUSEID, with the inherited priority. fixData touches only CHSC_WHSE_REORDER rows, where a
 * null MANUFACTURERID or PARTNUMBER becomes an empty string.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_WAREHOUSE extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "WAREHOUSEID";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        // The key is spelled WarehouseID here but looked up as WAREHOUSEID in getDescription, and
        // HashMap keys are case-sensitive.
        String astrKeys[] = {"WarehouseID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WAREHOUSE", "CHSC_WHSE_LOCATION", "CHSC_WHSE_REORDER"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "Warehouse: " + hmKey.get("WAREHOUSEID");
    }

    @Override
    //-- replace null column values with defaults
    public void fixData(ArrayList<DBRow> alRows) {
        
        for (DBRow row : alRows) {
            // Rows of CHSC_WAREHOUSE and CHSC_WHSE_LOCATION fail this match and are left
            // untouched.
            if (row.getTable().equalsIgnoreCase("CHSC_WHSE_REORDER")) {
                if (row.isValueNULL("MANUFACTURERID")) {
                    row.setRawValue("MANUFACTURERID", "");
                }

                // Each column is checked on its own, so a row where only PARTNUMBER is null has
                // just that column filled.
                if (row.isValueNULL("PARTNUMBER")) {
                    row.setRawValue("PARTNUMBER", "");
                }
            }
        }
    }

}
