/*
 * Describes the CHSC_Image table under the DBID and ImageID key, labelling rows by PAGEID and
 * reporting PRIORITY_IMAGE in place of the inherited priority.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Image extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Image " + hmValues.get( "PAGEID" );
	}
	
	@Override
	public int getPriority() {
		return PRIORITY_IMAGE;
	}

	@Override
	String getDescriptionColumn() {
		return "PAGEID";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "ImageID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_Image" };

		return strs;
	}

}
