/*
 * Describes unit quantity codes for TableBase: one table keyed by Code and labelled from the CODE
 * entry, with the inherited getPriority because no override is given.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_UNIT_QUANTITY extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "CODE";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"Code"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_UNIT_QUANTITY"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // The key list spells the column Code, but this lookup uses CODE; HashMap keys are
        // case-sensitive, so the map must carry the upper-case spelling or the label ends in null.
        return "Unit Quantity: " + hmKey.get("CODE");
    }

}
