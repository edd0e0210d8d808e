/*
 * Describes message method preferences for TableBase: one table keyed by UserID and labelled from
 * the TOSTRING entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class MSG_MethodPreferences extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "TOSTRING";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"UserID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"MSG_MethodPreferences"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // TOSTRING is not a key, so the label depends on the map also holding it; without it the
        // text ends in null.
        return "Message Method Pref: " + hmKey.get("TOSTRING");
    }

}
