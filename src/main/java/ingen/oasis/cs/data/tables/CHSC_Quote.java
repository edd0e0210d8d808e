/*
 * Describes the quote record set: a quote is keyed by DBID plus QuoteID and spans eleven tables.
 * It is a core transaction at transaction priority and is labelled by PROJECT. fixData fills null
 * or blank key-like columns in several child tables, getDepricatedColumns names the retired
 * columns of three of them, and print writes a readable listing whose layout depends on which
 * table a row comes from.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class CHSC_Quote extends TableBase {
	@Override
	public String getDescription(HashMap<String, Object> m) {
		return "Quote "+m.get("PROJECT");
	}

	@Override
	String getDescriptionColumn() {
		return "PROJECT";
	}	

	@Override
	public String[] getKeys() {
		String[] strs = { "DBID", "QuoteID"};
		return strs;
	}
	
	@Override
	public String[] getDepricatedColumns(String strTable) {
		String[] astr=null;
		
		// Upper-casing the name lets the mixed-case names from getTables, such as
		// "CHSC_QuoteLine", match these upper-case labels. Tables not listed, including CHSC_Quote
		// itself, get null rather than an empty array.
		switch(strTable.toUpperCase()) {
			case "CHSC_QUOTELINE":
				astr = new String[] { "USEREP", "REP1", "REP2", "REP3", "REP4" };
				break;
			case "CHSC_QUOTEDISTRIBUTOR":
				astr = new String[] { "CONTRACTORPRICELEVEL" };
				break;
			case "CHSC_QUOTESPLIT":
				astr = new String[] { "CREDITTERRITORYID" };
				break;
		
		}
		return astr;
	}
	
	@Override
	public String[] getTables() {
		
		// A new array is built on every call, so a caller that changes the returned array does not
		// affect later calls.
		String[] strs = {
				"CHSC_Quote",
				"CHSC_QUOTE_CommissionOpportunity",
				"CHSC_QuoteContact",
				"CHSC_QuoteLine",
				"CHSC_QuoteManufacturer",
				"CHSC_QuoteDistributor",
				"CHSC_QuoteDistributorContact",
				"CHSC_QuoteDistributorSupplyer",
				"CHSC_QuoteLineQuantity",
				"CHSC_QuoteSplit",
				"CHSC_QUOTE_SNAPSHOT"
		};
		
		return strs;
	}

	@Override
	public boolean isCoreTransaction() {
		return true;
	}

	@Override
	public int getPriority() {
		return PRIORITY_TRANSACTION;
	}
	
	@Override
	public void fixData(ArrayList<DBRow> alRows) {
		// Each row can match at most one of the table tests below, because the names differ.
		// Values are replaced in place, and a column that already holds a value is never
		// overwritten.
		for (DBRow row:alRows ) {
			
			//a null or blank CHSC_QUOTEDISTRIBUTORCONTACT.CONTACTDBID is replaced with "-"
			if (row.getTable().equalsIgnoreCase("CHSC_QUOTEDISTRIBUTORCONTACT")) {
				if (row.isValueNULLOrBlank("CONTACTDBID")) {
					row.setRawValue("CONTACTDBID", "-");
				}
			}
			
			//a null CHSC_QUOTELINE.PARTSLISTDBID is set to ""
			if (row.getTable().equalsIgnoreCase("CHSC_QUOTELINE")) {
				if (row.isValueNULL("PARTSLISTDBID")) {
					row.setRawValue("PARTSLISTDBID", "");
				}
			}
			
			//CHSC_QUOTEDISTRIBUTOR, replace a null DISTRIBUTORID with a period
			if (row.getTable().equalsIgnoreCase("CHSC_QUOTEDISTRIBUTOR")) {
				if (row.isValueNULL("DISTRIBUTORID")) {
					row.setRawValue("DISTRIBUTORID", ".");
				}
			}
			
			//CHSC_QUOTE_COMMISSIONOPPORTUNITY.MANUFACTURERID - a null value is set to a period
			if (row.getTable().equalsIgnoreCase("CHSC_QUOTE_COMMISSIONOPPORTUNITY")) {
				if (row.isValueNULL("MANUFACTURERID")) {
					
					row.setRawValue("MANUFACTURERID", ".");
				}
			}
			
			// A split row is checked for both columns independently. A row with both null ends up
			// with ACCOUNTID "." and CREDITTERRITORYID ".".
			if (row.getTable().equalsIgnoreCase("CHSC_QUOTESPLIT")) {
				if (row.isValueNULL("ACCOUNTID")) {
					row.setRawValue("ACCOUNTID", ".");
				}
				if (row.isValueNULL("CREDITTERRITORYID")) {
					row.setRawValue("CREDITTERRITORYID", ".");
				}
			}
		}
	}
	
	
	@Override
	public void print(PrintWriter bw, DBRow row) {
		// Each table is compared ignoring case. A quote row with QUOTEID 12 and PROJECT "Mall"
		// prints "QUOTE: 12  Mall", with two spaces, and child rows are indented by two spaces
		// under it.
		if (row.getTable().equalsIgnoreCase("CHSC_Quote")) {
			bw.println("QUOTE: "+row.getRawValue("QUOTEID")+"  "+row.getRawValue("PROJECT"));
		} else if (row.getTable().equalsIgnoreCase("CHSC_QuoteContact")) {
			// Contact lines print ROLE, then DISTRIBUTORID, then the free-form description. For
			// example: "  Engineer: ACME - site lead".
			bw.println("  "+row.getRawValue("ROLE")+": "+row.getRawValue("DISTRIBUTORID")+" - "+row.getRawValue("FreeFormDescription"));
		} else if (row.getTable().equalsIgnoreCase("CHSC_QuoteLine")) {
			// A line item prints eight tab-separated fields in this order: quantity, type,
			// manufacturer, part number, distributor price, then the three level prices.
			bw.println("  "+row.getRawValue("BaseQuantity")+"\t"+row.getRawValue("Type")+"\t"+row.getRawValue("ManufacturerID")+"\t"+row.getRawValue("PartNumber")+"\t"+row.getRawValue("DistributorPrice")+"\t"
					+row.getRawValue("Level1")+"\t"+row.getRawValue("Level2")+"\t"+row.getRawValue("Level3"));
		} else if (row.getTable().equalsIgnoreCase("CHSC_QuoteManufacturer")) {
			//nothing is printed for this table
		} else if (row.getTable().equalsIgnoreCase("CHSC_QuoteDistributor")) {
			bw.println("  Customer: "+row.getRawValue("DISTRIBUTORID")+" - "+row.getRawValue("FreeFormATT"));
		} else if (row.getTable().equalsIgnoreCase("CHSC_QuoteDistributorContact")) {
			//nothing is printed for this table
		} else if (row.getTable().equalsIgnoreCase("CHSC_QuoteDistributorSupplyer")) {
			bw.println("  "+row.getRawValue("DISTRIBUTORID1")+" quoting "+row.getRawValue("DISTRIBUTORID2"));
		} else if (row.getTable().equalsIgnoreCase("CHSC_QuoteSplit")) {
			//nothing is printed for this table
		} else {
			// Tables not matched above fall through to the inherited printing. These are
			// CHSC_QUOTE_CommissionOpportunity, CHSC_QuoteLineQuantity and CHSC_QUOTE_SNAPSHOT.
			super.print(bw, row);
		}
	}
}
