/*
 * Describes representative mappings for TableBase: one table keyed by ExternalDBID alone, labelled
 * as O2O Representative Map: plus the REPRESENTATIVEID entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class O2O_RepresentativeMap extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "REPRESENTATIVEID";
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
        String astrTables[] = {"O2O_RepresentativeMap"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // REPRESENTATIVEID is not the key, so the label shows null when the map holds only
        // ExternalDBID.
        return "O2O Representative Map: " + hmKey.get("REPRESENTATIVEID");
    }

}
