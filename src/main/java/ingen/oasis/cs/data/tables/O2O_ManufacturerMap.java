/*
 * Describes manufacturer mappings for TableBase: one table keyed by ExternalDBID alone, labelled
 * as O2O Manufacturer Map: plus the MANUFACTURERID entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class O2O_ManufacturerMap extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "MANUFACTURERID";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"ExternalDBID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"O2O_ManufacturerMap"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // MANUFACTURERID is not the key, so the label shows null when the map holds only
        // ExternalDBID.
        return "O2O Manufacturer Map: " + hmKey.get("MANUFACTURERID");
    }

}
