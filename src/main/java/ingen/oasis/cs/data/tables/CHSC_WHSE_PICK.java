/*
 * Maps warehouse picks onto TableBase: header and line tables keyed by DBID and PickID, labelled
 * from RELATEDORDER. fixData touches only CHSC_WHSE_PICKLINE rows, filling a null WAREHOUSEID or
 * WLOCATIONID with an empty string.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_WHSE_PICK extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "RELATEDORDER";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"DBID", "PickID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_WHSE_PICK", "CHSC_WHSE_PICKLINE"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "Pick: " + hmKey.get("RELATEDORDER");
    }

    @Override
    //-- replace null column values with defaults
    public void fixData(ArrayList<DBRow> alRows) {
        
        for (DBRow row : alRows) {
            // Header rows of CHSC_WHSE_PICK fail this case-insensitive match and pass through
            // unchanged.
            if (row.getTable().equalsIgnoreCase("CHSC_WHSE_PICKLINE")) {
                // Each column is checked on its own: a line with both values null gets both set,
                // and a line with neither null is left alone.
                if (row.isValueNULL("WAREHOUSEID")) {
                    row.setRawValue("WAREHOUSEID", "");
                }

                if (row.isValueNULL("WLOCATIONID")) {
                    row.setRawValue("WLOCATIONID", "");
                }
            }
        }
    }

}
