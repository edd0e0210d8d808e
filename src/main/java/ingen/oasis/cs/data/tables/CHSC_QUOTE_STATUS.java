/*
 * Describes the single quote status table, keyed by QuoteStatusID and labelled by NAME. It also
 * reports COUNTAS as a deprecated column of that table.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_QUOTE_STATUS extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Quote Status: "+m.get("NAME");
	}

	@Override
	String getDescriptionColumn() {
		return "NAME";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "QuoteStatusID"};
		return strs;
	}

	@Override
	public String[] getDepricatedColumns(String strTable) {
		String[] astr=null;
		// The name is upper-cased before the switch, so "chsc_quote_status" matches as well. Any
		// other table leaves astr null, and a null strTable throws NullPointerException.
		switch(strTable.toUpperCase()) {
			case "CHSC_QUOTE_STATUS":
				astr = new String[] {"COUNTAS"};
				break;
		
		}
		return astr;
	}

	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_QUOTE_STATUS"};
		return strs;
	}
	
}
