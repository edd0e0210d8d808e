/*
 * Describes the CHSC_DELETE_LOG table, whose rows are keyed by the pair TransactionDBID and
 * TransactionID and labelled by their DESCRIPTION column.
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_DELETE_LOG extends TableBase {

	@Override
	public String getDescription( HashMap<String, Object> hmValues ) {
		return "Delete Log: " + hmValues.get( "DESCRIPTION" );
	}

	@Override
	String getDescriptionColumn() {
		return "DESCRIPTION";
	}

	@Override
	public String[] getKeys() {
		String[] strs = { "TransactionDBID", "TransactionID" };

		return strs;
	}

	@Override
	public String[] getTables() {
		String[] strs = { "CHSC_DELETE_LOG" };

		return strs;
	}

}
