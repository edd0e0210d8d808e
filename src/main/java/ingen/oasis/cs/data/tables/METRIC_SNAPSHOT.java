/*
 * Describes metric snapshots for TableBase: one table keyed by DBID, MetricID and SequenceID,
 * flagged as a core transaction attachment, with a label that joins all three key values.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class METRIC_SNAPSHOT extends TableBase {

    // ------------------------------------------------------------

    @Override
    String getDescriptionColumn() {
        return "SequenceID";
    }

    // ------------------------------------------------------------

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"DBID", "MetricID", "SequenceID"};
        return astrKeys;
    }

    // ------------------------------------------------------------

    @Override
    public String[] getTables() {
        String astrTables[] = {"METRIC_SNAPSHOT"};
        return astrTables;
    }

    // ------------------------------------------------------------

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        // Example: DBID 3, MetricID 12 and SequenceID 7 give Metric Snapshot: 3:12:7; a missing
        // entry shows as null.
        return "Metric Snapshot: " + hmKey.get("DBID") + ":" + hmKey.get("MetricID") + ":" + hmKey.get("SequenceID");
    }

    @Override
    public boolean isCoreTransactionAttachment() {
        return true;
    }

}
