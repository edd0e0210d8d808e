/*
 * Describes the single shipment status table, keyed by StatusID. Rows are labelled "Shipment
 * Status: " plus NAME, so NAME "Shipped" reads "Shipment Status: Shipped".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_SHIPMENT_STATUS extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Shipment Status: "+m.get("NAME");
	}

	@Override
	String getDescriptionColumn() {
		return "NAME";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "StatusID"};
		return strs;
	}
	
	@Override
	public String[] getTables() {
		String[] strs = {"CHSC_SHIPMENT_STATUS"};
		return strs;
	}
	
}
