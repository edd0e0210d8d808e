/*
 * Describes the CHSC_Manufacturer_Part_Class table, keyed by ManufacturerID and labelled "Part
 * Class:" with that id, while fixData replaces a NULL MFGCLASSID with "-".
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Manufacturer_Part_Class extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Part Class: " + hmValues.get( "MANUFACTURERID" );
	}

	@Override
	String getDescriptionColumn() {
		return "MANUFACTURERID";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "ManufacturerID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Manufacturer_Part_Class" };

		return strs;
	}

	@Override
	public void fixData( ArrayList<DBRow> alRows ) {
		for( DBRow row : alRows ) {
			// The table test is case-insensitive, and only NULL triggers the placeholder, so a
			// blank MFGCLASSID is kept as it is.
			if( row.getTable().equalsIgnoreCase( "CHSC_MANUFACTURER_PART_CLASS" ) ) {
				if( row.isValueNULL( "MFGCLASSID" ) ) {
					row.setRawValue( "MFGCLASSID", "-" );
				}
			}
		}
	}

}
