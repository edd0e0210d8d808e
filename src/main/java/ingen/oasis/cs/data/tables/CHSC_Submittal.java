/*
 * Maps the submittal record onto TableBase. It names three tables that are handled together, keys
 * them by DBID and SubmittalID, and marks the record as a core transaction with transaction
 * priority. fixData changes only CHSC_Submittal rows, where a null CREATEUSER becomes an empty
 * string.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Submittal extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "PROJECT";
    }

    // ------------------------------------------------------------

    @Override
    public int getPriority() {
        return PRIORITY_TRANSACTION;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        // A new array is built on every call, so a caller that edits the result does not change
        // what later calls return.
        String astrKeys[] = {"DBID", "SubmittalID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"CHSC_Submittal", "CHSC_Page", "CHSC_Highlight"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "Submittal " + hmKey.get("PROJECT");
    }

    @Override
    public boolean isCoreTransaction() {
        return true;
    }

    @Override
    //-- replace null column values with defaults
    public void fixData(ArrayList<DBRow> alRows) {
        
        for (DBRow row : alRows) {
            // The match ignores case, so CHSC_Page and CHSC_Highlight rows pass through unchanged
            // whatever case getTable returns.
            if (row.getTable().equalsIgnoreCase("CHSC_SUBMITTAL")) {
                if (row.isValueNULL("CREATEUSER")) {
                    row.setRawValue("CREATEUSER", "");
                }
            }
        }
    }

}
