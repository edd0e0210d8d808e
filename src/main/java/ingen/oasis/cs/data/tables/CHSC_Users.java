/*
 * Maps the user record and six related tables onto TableBase, keyed by UserID with attachment
 * priority and labelled from USERID. fixData walks each row once and applies defaults by table: a
 * dash for a null phone EXTENSION, a dash for null or blank FIRSTNAME and LASTNAME on CHSC_Users,
 * and a cut to 8000 characters for long preference values.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Users extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "USERID";
    }

    // ------------------------------------------------------------

    @Override
    public int getPriority() {
        return PRIORITY_ATTACHMENT;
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
        String astrTables[] = {"CHSC_Users", "CHSC_User_Covering", "CHSC_UserTokens", "CHSC_UserTerritoryAccess", "CHSC_UserPreferences", "CHSC_User_Phone", "CHSC_NOTE_CLIP"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "User " + hmKey.get("USERID");
    }

    @Override
    //-- replace null/blank column values with defaults and cap preference values at 8000 chars
    public void fixData(ArrayList<DBRow> alRows) {
        
        // The three table checks are separate ifs, but a row has one table name, so at most one
        // block changes any given row.
        for (DBRow row : alRows) {
            if (row.getTable().equalsIgnoreCase("CHSC_USER_PHONE")) {
                if (row.isValueNULL("EXTENSION")) {
                    row.setRawValue("EXTENSION", "-");
                }
            }

            if (row.getTable().equalsIgnoreCase("CHSC_USERS")) {
                // Unlike the phone check, this replaces a blank name as well as a null one.
                if (row.isValueNULLOrBlank("FIRSTNAME")) {
                    row.setRawValue("FIRSTNAME", "-");
                }

                if (row.isValueNULLOrBlank("LASTNAME")) {
                    row.setRawValue("LASTNAME", "-");
                }
            }

            if (row.getTable().equalsIgnoreCase("CHSC_USERPREFERENCES")) {
                // The raw value is cast to String; a null value skips the length check below.
                String strValue = (String) row.getRawValue("VARVALUE");
                
                // Example: a 9000-character VARVALUE is replaced by its first 8000 characters,
                // while one of exactly 8000 is left as is.
                if ((strValue != null) && (strValue.length() > 8000)) {
                    strValue = strValue.substring(0, 8000);
                    row.setRawValue("VARVALUE", strValue);
                }
            }
        }
    }

}
