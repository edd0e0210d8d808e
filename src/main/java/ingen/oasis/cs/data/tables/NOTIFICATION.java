/*
 * Describes notifications for TableBase: one table keyed by DBID and NotificationID, labelled as
 * NOTIFICATION: plus the mixed-case Title entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class NOTIFICATION extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "Title";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"DBID", "NotificationID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"NOTIFICATION"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // The lookup is by Title exactly, so a map holding only TITLE would give NOTIFICATION:
        // null.
        return "NOTIFICATION: " + hmKey.get("Title");
    }

}
