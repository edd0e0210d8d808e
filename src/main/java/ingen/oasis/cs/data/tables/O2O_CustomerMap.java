/*
 * Describes customer mappings for TableBase: one table keyed by ExternalDBID alone, labelled as
 * O2O Customer Map: plus the DISTRIBUTORID entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class O2O_CustomerMap extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "DISTRIBUTORID";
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
        String astrTables[] = {"O2O_CustomerMap"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // DISTRIBUTORID is not the key, so the label shows null when the map holds only
        // ExternalDBID.
        return "O2O Customer Map: " + hmKey.get("DISTRIBUTORID");
    }

}
