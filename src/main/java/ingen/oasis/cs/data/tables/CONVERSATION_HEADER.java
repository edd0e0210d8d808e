/*
 * Describes conversations for TableBase: the header plus the transaction, participant, message and
 * recipient tables, keyed by DBID and ConversationID and labelled from the mixed-case Subject
 * entry.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CONVERSATION_HEADER extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "Subject";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"DBID", "ConversationID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        // Five tables in one list; because this class has no fixData override, none of their rows
        // get defaults here.
        String astrTables[] = {"CONVERSATION_HEADER", "CONVERSATION_TRANSACTION", "CONVERSATION_PARTICIPANT", "CONVERSATION_MESSAGE", "CONVERSATION_MESSAGE_RECIPIENT"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "Conversation: " + hmKey.get("Subject");
    }
}
