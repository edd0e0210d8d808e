/*
 * Describes message accounts for TableBase: one table keyed by MSGAccount, labelled as Message
 * Account: plus the MSGACCOUNT entry, with the inherited priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class MSG_Account extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "MSGACCOUNT";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"MSGAccount"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"MSG_Account"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // The lookup spelling MSGACCOUNT differs in case from the key MSGAccount, and HashMap keys
        // are case-sensitive.
        return "Message Account: " + hmKey.get("MSGACCOUNT");
    }

}
