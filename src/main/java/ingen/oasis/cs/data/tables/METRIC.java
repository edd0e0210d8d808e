/*
 * Describes metrics for TableBase as a core transaction keyed by DBID and MetricID, labelled from
 * DisplayName. It also reports USERSPECIFIC as the one deprecated column of the METRIC table.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class METRIC extends TableBase {

    @Override
    public String[] getDepricatedColumns(String strTable) {
        String[] strDepricatedColumns = null;

        // The name is upper-cased first, so metric or Metric also match. Any other table returns
        // null, and a null name throws NullPointerException from toUpperCase.
        switch (strTable.toUpperCase()) {
            case "METRIC": {
                String astrDepricated[] = {"USERSPECIFIC"};
                strDepricatedColumns = astrDepricated;
            }
            break;

            default:
            break;
        }

        return strDepricatedColumns;
    }

    @Override
    String getDescriptionColumn() {
        return "DisplayName";
    }

    @Override
    public String[] getKeys() {

        String astrKeys[] = {"DBID", "MetricID"};
        return astrKeys;
    }

    @Override
    public String[] getTables() {
        String astrTables[] = {"METRIC"};
        return astrTables;
    }

    @Override
    public String getDescription(HashMap<String, Object> hmKey) {
        return "Metric: " + hmKey.get("DisplayName");
    }

    @Override
    public boolean isCoreTransaction() {
        return true;
    }

}
