/*
 * Describes report records: a report is keyed by DBID plus ReportID and spans the report table and
 * its user access table. It is labelled by SHORTNAME, and fixData fills a null access flag in
 * place.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Report extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Report "+m.get("SHORTNAME");
	}

	@Override
	String getDescriptionColumn() {
		return "SHORTNAME";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "ReportID"};
		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Report", "CHSC_ReportUserAccess"};
		return strs;
	}
	
	@Override
	public void fixData(ArrayList<DBRow> alRows) {
		// Only user access rows are inspected, matched without regard to case. Report rows and any
		// CANCHANGE value that is already set are left as they are.
		for (DBRow row:alRows) {
			//a null CHSC_REPORTUSERACCESS.CANCHANGE defaults to "N"
			if (row.getTable().equalsIgnoreCase("CHSC_REPORTUSERACCESS")) {
				if (row.isValueNULL("CANCHANGE")) {
					row.setRawValue("CANCHANGE", "N");
				}
			}
		}
	}
	
}
