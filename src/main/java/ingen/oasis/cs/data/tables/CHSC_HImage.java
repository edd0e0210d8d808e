/*
 * Covers CHSC_HImage and CHSC_HImageHighlight under the DBID and HImageID key, labelling rows by
 * PAGEID. fixData gives both tables the same treatment, so a NULL or blank PAGEID or CATALOGID
 * becomes "-".
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_HImage extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "HImage " + hmValues.get( "PAGEID" );
	}

	@Override
	String getDescriptionColumn() {
		return "PAGEID";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "HImageID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_HImage", "CHSC_HImageHighlight" };

		return strs;
	}

	@Override
	public void fixData( ArrayList<DBRow> alRows ) {
		for( DBRow row : alRows ) {
			if( row.getTable().equalsIgnoreCase( "CHSC_HIMAGE" ) ) {
				// Blank counts too, so a PAGEID of "" ends up as "-", the same as a NULL one.
				if( row.isValueNULLOrBlank( "PAGEID" ) ) {
					row.setRawValue( "PAGEID", "-" );
				}
				if( row.isValueNULLOrBlank( "CATALOGID" ) ) {
					row.setRawValue( "CATALOGID", "-" );
				}
			}
			// This branch repeats the rule above for the highlight rows, so the two tables keep
			// matching placeholders.
			if( row.getTable().equalsIgnoreCase( "CHSC_HIMAGEHIGHLIGHT" ) ) {
				if( row.isValueNULLOrBlank( "PAGEID" ) ) {
					row.setRawValue( "PAGEID", "-" );
				}
				if( row.isValueNULLOrBlank( "CATALOGID" ) ) {
					row.setRawValue( "CATALOGID", "-" );
				}
			}
		}
	}

}
