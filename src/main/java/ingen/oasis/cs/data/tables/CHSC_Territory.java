/*
 * Maps the territory record onto TableBase, labelled as a Workgroup: three tables keyed by
 * TerritoryID alone, with business-entity priority and a label from the TERRITORYID entry. fixData
 * touches only CHSC_Territory_Phone rows, turning a null EXTENSION into an empty string.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Territory extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "TERRITORYID";
    }

    // ------------------------------------------------------------

    @Override
    public int getPriority() {
        return PRIORITY_BUSINESS_ENTITY;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        // A single key column, with no DBID, unlike the transaction-style records keyed by DBID
        // plus an ID.
        String astrKeys[] = {"TerritoryID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_Territory", "CHSC_Territory_Phone", "CHSC_TerritorySplit"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "Workgroup " + hmKey.get("TERRITORYID");
    }

    @Override
    //-- replace null column values with defaults
    public void fixData(ArrayList<DBRow> alRows) {
        
        for (DBRow row : alRows) {
            // Case-insensitive match, so CHSC_Territory and CHSC_TerritorySplit rows are skipped
            // whatever case getTable returns.
            if (row.getTable().equalsIgnoreCase("CHSC_TERRITORY_PHONE")) {
                if (row.isValueNULL("EXTENSION")) {
                    row.setRawValue("EXTENSION", "");
                }
            }
        }
    }

}
