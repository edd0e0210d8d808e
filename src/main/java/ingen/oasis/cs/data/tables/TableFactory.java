/*
 * Resolves table names to TableBase objects loaded by reflection from this package and cached per
 * name. The constructor maps each uppercase name in strAll to its canonical spelling; getTable
 * strips quotes, uppercases, applies an alias, recovers that spelling and loads the class of the
 * same name. Failed loads are cached as the nullTable marker, so each bad name is logged once and
 * later calls return null without retrying. getInstance creates a shared factory on first use
 * unless setFactory has installed one.
 */
package ingen.oasis.cs.data.tables;

import istad.util.StringExtras;

import java.util.HashMap;

import norian.util.Debug;

public class TableFactory
{
	static TableFactory factory;
	/**
	 * Keyed by uppercase table name; values may be the nullTable marker.
	 */
	HashMap<String,TableBase> tableCache = new HashMap<String,TableBase>();
	HashMap<String,String> hmUC = new HashMap<String,String>();
	/**
	 * Marker cached for names whose class could not be loaded; getTable turns it into null.
	 */
	TableBase nullTable = new TableBase();
	public static void setFactory(TableFactory factoryP)
	{
		factory = factoryP;
	}
	public static TableFactory getInstance()
	{
		if (factory == null) factory = new TableFactory();
		return factory;
	}
	public TableFactory()
	{
		//	We do this so we can lookup the proper strings in the correct case.
		for (String str : strAll)
		{
			hmUC.put(str.toUpperCase(), str);
		}
	}
	/**
	 * Canonical spellings; each entry must equal a class name in this package, since getTable
	 * builds the class name from it, and getAll returns tables in this order.
	 */
	static String[] strAll = {"SQL","BATCH_JOB","METRIC","METRIC_SNAPSHOT","CONVERSATION_HEADER","BANNER",
		"CFG_Configuration","CFG_Configuration_Attachments","CFG_Series","CFG_Series_Attachments",
		"CHSC_ACCOUNT","TAX_ACCOUNT","CHSC_AccountingPeriod",
		"CHSC_ATTACHMENT_CATEGORY","CHSC_ATTACHMENT_COLORS","CHSC_ATTACHMENT_KEYS","CHSC_ATTACHMENT_RULE","CHSC_AUDIT_STATUS",
		"CHSC_Batch","CHSC_Batch_Attachments","CHSC_BUYSELL_Attachments","CHSC_BUYSELL_Company",
		"CHSC_CARRIER","CHSC_Catalog","CHSC_Commission_Opportunity","CHSC_ContactGroup",
		"CHSC_Contacts","CHSC_Contact_Attachments","CHSC_Contact_Department","CHSC_Contact_JobPosition",
		"CHSC_COUNTRY_CODES","CHSC_CURRENCY","CHSC_CUSTOMER_RANK",
		"CHSC_DELETE_LOG","CHSC_Department","CHSC_Distributors","CHSC_Distributor_Attachments",
		"CHSC_FIXTURE_FINISH","CHSC_FIXTURE_VOLTAGE","CHSC_FREIGHT_CLASS","CHSC_FREIGHT_TYPE",
		"CHSC_Goals","CHSC_HImage","CHSC_Image","CHSC_Invoice","CHSC_Invoice_Attachments","CHSC_INVOICE_STATUS",
		"CHSC_Location",
		"CHSC_Manufacturers","CHSC_ManufacturerMultiplierEx","CHSC_Manufacturer_Attachments","CHSC_Manufacturer_Parts_List","CHSC_Manufacturer_Parts_List_Attachments",
		"CHSC_Manufacturer_Part_Class","CHSC_Manufacturer_ProductType","CHSC_Manufacturer_RMA_Stamp",
		"CHSC_NOTE_CLIP",
		"CHSC_PART_QUANTITY","PMT_Paycheck","PMT_Paycheck_Attachments","CHSC_Payment","CHSC_Payment_Attachments","CHSC_PAYMENT_TERMS",
		"CHSC_Payment_Type",	"CHSC_PHONE_KINDS","CHSC_PICK_STATUS",
		"CHSC_PO","CHSC_PO_Attachments","CHSC_PO_STATUS","CHSC_PO_TYPE","CHSC_PREFERENCES",
		"CHSC_PRODUCT_CLASS","CHSC_PROJECT","CHSC_PROJECTBIDPACKAGE",
		"CHSC_ProjectRank","CHSC_ProjectRole","CHSC_ProjectRoleRank",
		"CHSC_PROJECT_Attachments","CHSC_PROJECTVERTICAL",
		"CHSC_Quote","CHSC_Quote_Attachments","CHSC_QUOTE_SPECIFIER_STATUS","CHSC_QUOTE_STATUS",
		"CHSC_RECEIVED_STATUS","CHSC_Reminder","CHSC_Report","CHSC_Report_Attachments",
		"CHSC_Representatives","CHSC_Representative_Attachments",
		"CHSC_SALES_STAGE","CHSC_Section","CHSC_Shipment","CHSC_Shipment_Attachments","CHSC_SHIPMENT_STATUS",
		"CHSC_SPLIT_AGENCIES","CHSC_Submittal","CHSC_SUBMITTALSTAMPS","CHSC_Submittal_Attachments",
		"CHSC_Territory","CHSC_Territory_Attachments",
		"CHSC_UNIT_QUANTITY","CHSC_Users","CHSC_User_Attachments",
		"CHSC_WAREHOUSE","CHSC_Warehouse_Attachments","CHSC_WAREHOUSE_TRACKING",
		"CHSC_WHSE_AUDIT","CHSC_WHSE_INVENTORY","CHSC_WHSE_INVENTORY_EX","CHSC_WHSE_PICK","CHSC_WHSE_PICK_Attachments",
		"CHSC_WHSE_RECEIVED","CHSC_WHSE_RECEIVED_Attachments","CHSC_WHSE_TRANSFER",
		"NOTIFICATION","MSG_Account","MSG_Message","MSG_MethodPreferences",
		"O2O_CustomerMap","PIPELINE_ANALYSIS","PIPELINE_PREDICTION","O2O_ManufacturerMap",
		"O2O_RepresentativeMap","O2O_Session","OSW_Session","OSW_SESSION_CONTACT","OSW_SESSION_USER","OSW_SESSION_REPRESENTATIVE","OASIS_PREFERENCES",
		"SCH_ITEM","SCH_ITEM_Attachments","SCH_Resource","SCH_Resource_Attachments","SCH_Resource_Kind",
		"SESSION_ACTIVITY",
		"SMPL_ITEM","SMPL_LOCATION_BIN","SMPL_ITEM_Attachments","SMPL_ITEM_CHECKOUT",
		"TX_DOWNLOAD"
	};
	/**
	 * One entry per name in strAll, null where the class could not be loaded.
	 */
	public TableBase[] getAll()
	{
		TableBase[] tables = new TableBase[strAll.length];
		for (int nIndex = 0; nIndex < tables.length; nIndex++)
		{
			tables[nIndex] = getTable(strAll[nIndex]);
		}
		return tables;
	}
	/**
	 * "'chsc_attachment_key'" loses its quotes, becomes "CHSC_ATTACHMENT_KEY", is aliased to
	 * "CHSC_ATTACHMENT_KEYS" and maps back to the class CHSC_ATTACHMENT_KEYS. A name missing from
	 * strAll maps to null, so loading fails, the failure is logged and cached, and null is
	 * returned.
	 */
	public TableBase getTable(String strTable)
	{
		if (strTable == null) return null;
		strTable = StringExtras.removeChar(strTable, '\'');
		String strTableUC = strTable.toUpperCase().trim();
		switch(strTableUC)
		{
			case "CHSC_ATTACHMENT_KEY" : strTableUC = "CHSC_ATTACHMENT_KEYS"; break;
		}
		strTable = hmUC.get(strTableUC);
		TableBase table = tableCache.get(strTableUC);
		if (table == null)
		{
			try
			{
				// Needs an accessible no-argument constructor; any exception from loading or
				// constructing is caught below.
				table = (TableBase)Class.forName("ingen.oasis.cs.data.tables."+strTable).newInstance();
			}
			catch (Exception ex)
			{
				Debug.getInstance().log("UNABLE TO LOAD CLASS: 'ingen.oasis.cs.data.tables."+strTable+"': " + ex);
				table = nullTable;
			}
			tableCache.put(strTableUC, table);
		}
		if (table == nullTable) return null;
		return table;
	}
}
