/*
 * Describes representative records: a representative is keyed by RepresentativeID alone and covers
 * three tables, labelled by REPRESENTATIVENAME. It runs at business entity priority, and fixData
 * turns a null phone EXTENSION into an empty string.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Representatives extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Representative: "+m.get("REPRESENTATIVENAME");
	}

	@Override
	String getDescriptionColumn() {
		return "REPRESENTATIVENAME";
	}


	@Override
	public String[] getKeys() {
		String[] strs = { "RepresentativeID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_Representatives",
				"CHSC_Representative_Phone",
				"CHSC_REPRESENTATIVEWORKGROUP"};
		return strs;
	}

	@Override
	public int getPriority() {
		return PRIORITY_BUSINESS_ENTITY;
	}

	@Override
	public void fixData(ArrayList<DBRow> alRows) {
		
		for (DBRow row:alRows) {
			// The table match ignores case. Only phone rows change, so representative and
			// workgroup rows pass through, and an extension that is already set is kept as it is.
			if (row.getTable().equalsIgnoreCase("CHSC_REPRESENTATIVE_PHONE")) {
				if (row.isValueNULL("EXTENSION")) {
					row.setRawValue("EXTENSION", "");
				}					
			}
		}
	}
}
