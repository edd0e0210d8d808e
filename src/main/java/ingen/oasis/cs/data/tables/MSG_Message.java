/*
 * Describes messages for TableBase: one table keyed by DBID and MessageID, labelled as Message:
 * plus the SUBJECT entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class MSG_Message extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "SUBJECT";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"DBID", "MessageID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"MSG_Message"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // Because HashMap lookups are case-sensitive, a map without an upper-case SUBJECT entry
        // gives Message: null.
        return "Message: " + hmKey.get("SUBJECT");
    }

}
