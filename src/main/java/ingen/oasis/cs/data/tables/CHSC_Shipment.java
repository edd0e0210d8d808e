/*
 * Describes shipment records: a shipment is keyed by DBID plus ShipmentID and spans the shipment,
 * line and two history tables, labelled by RELATEDORDER. It is a core transaction, and it lists
 * the deprecated columns of each table.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_Shipment extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Shipment "+m.get("RELATEDORDER");
	}

	@Override
	String getDescriptionColumn() {
		return "RELATEDORDER";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "ShipmentID"};
		return strs;
	}
	
	@Override
	public String[] getDepricatedColumns(String strTable) {
		String[] astr=null;
		
		// The fall-through cases give each history table the same deprecated columns as its live
		// table. For example, both CHSC_SHIPMENTLINE and CHSC_SHIPMENTLINE_HISTORY yield three
		// names. Any other table yields null.
		switch(strTable.toUpperCase()) {
			case "CHSC_SHIPMENT":
			case "CHSC_SHIPMENT_HISTORY":
				astr = new String[] { "MANUALUPDATES" };
				break;
			case "CHSC_SHIPMENTLINE":
			case "CHSC_SHIPMENTLINE_HISTORY":
				astr = new String[] {"DELIVEREDFROMWAREHOSUE", "INMYWAREHOSUE", "MANUALUPDATES"};
				break;
		
		}
		return astr;
	}

	@Override
	public String[] getTables() {
		// Rows from all four tables are handled by this class.
		String[] strs = {"CHSC_Shipment", "CHSC_ShipmentLine", "CHSC_Shipment_History", "CHSC_ShipmentLine_History"};
		return strs;
	}

	@Override
	public boolean isCoreTransaction() {
		return true;
	}
	
}
