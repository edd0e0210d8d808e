/*
 * Describes the single section table, keyed by ManufacturerID and labelled by it as well. fixData
 * ensures that CATALOGID is not left null or blank.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Section extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Section: "+m.get("MANUFACTURERID");
	}

	@Override
	String getDescriptionColumn() {
		return "MANUFACTURERID";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "ManufacturerID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Section" };
		return strs;
	}
	
	@Override
	public void fixData(ArrayList<DBRow> alRows) {
		for (DBRow row:alRows) {
			// A section row whose CATALOGID is null or blank gets "-". A row that already has a
			// value keeps it, and the match ignores case.
			if (row.getTable().equalsIgnoreCase("CHSC_SECTION")) {
				if (row.isValueNULLOrBlank("CATALOGID")) {
					row.setRawValue("CATALOGID", "-");
				}				
			}
		}
	}
	
}
