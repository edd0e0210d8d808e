/*
 * Builds SQL from a table's key columns and runs deletes, description lookups, XML export and
 * sync-queue fills over a JDBC Connection. The key, table, description-column and
 * deprecated-column lookups return empty arrays or null here, so every SQL path depends on what
 * getKeys, getTables, getDescriptionColumn and getDepricatedColumns return. getWhere turns a
 * database id, record id and attachment id into the WHERE clause that getDescription,
 * deleteExisting, deleteExistingWithSubTables and append share. isGoodColumn fills a per-table
 * cache of deprecated columns on first lookup.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import istad.chs.DBAFieldFilter;
import istad.sql.DBObject;
import istad.util.StringExtras;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import norian.sql.xmls.XMLDataExtractor;
import norian.util.Debug;

public class TableBase
{
	/**
	 * Priority values that sendAll writes into each CS_SYNC row through getPriority; the default
	 * is PRIORITY_ROUTINE (2000).
	 */
	public static final int PRIORITY_TRANSACTION = 1000, PRIORITY_BUSINESS_ENTITY = 1500, PRIORITY_ROUTINE = 2000,
			PRIORITY_ATTACHMENT = 3000, PRIORITY_IMAGE = 2500, PRIORITY_SESSION_ACTIVITY = 3100;
	/**
	 * Deprecated-column sets keyed by the table name passed to isGoodColumn, filled on first use
	 * of each name.
	 */
	HashMap<String,DepricatedColumns> hmTables = new HashMap<String,DepricatedColumns>();
	public String getDescription(HashMap<String,Object> m)
	{
		return null;
	}
	public void fixData(ArrayList<DBRow> alRows)
	{
	}
	String getDescriptionColumn()
	{
		return null;
	}
	/**
	 * Reads the description column from the table named by this class's simple name; when
	 * getDescriptionColumn gives null, no query runs and the empty string is returned.
	 */
	public String getDescription(Connection conn, String strDBID, int nID, int nAttachmentID) throws SQLException
	{
		String strDescriptionColumn = getDescriptionColumn();
		String strDescription = "";
		if (strDescriptionColumn != null)
		{
			String strWhere = getWhere(strDBID, nID, nAttachmentID);
			String strQuery = " SELECT " + getDescriptionColumn() + " FROM " + this.getClass().getSimpleName()+strWhere;
			strDescription = istad.sql.SQL.getString(conn,strQuery);
		}
		return strDescription;
	}
	/**
	 * Runs one DELETE per name in getTables, all with the same WHERE clause; the first failure
	 * logs its query and is rethrown, so later tables are not touched.
	 */
	public void deleteExistingWithSubTables(Connection conn, String strDBID, int nTransactionID, int nAttachmentID) throws SQLException
	{
		String strWhere = getWhere(strDBID, nTransactionID, nAttachmentID);
		for (String str : getTables())
		{
			String strQuery = " DELETE FROM " + str + strWhere;
			try (Statement stmt = conn.createStatement())
			{
				stmt.execute(strQuery);
			}
			catch (Exception  ex) {
				Debug.getInstance().log(strQuery);
				throw ex;
			}
		}
	}	
	/**
	 * Deletes only from the table named by the class's simple name, without logging the query on
	 * failure.
	 */
	public void deleteExisting(Connection conn, String strDBID, int nTransactionID, int nAttachmentID) throws SQLException
	{
		String strWhere = getWhere(strDBID, nTransactionID, nAttachmentID);
		String strQuery = " DELETE FROM " + this.getClass().getSimpleName()+strWhere;
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
	}
	/**
	 * Builds the WHERE clause from the row itself: every key except "NOTUSED" is matched to the
	 * row's quoted value and joined with AND, then that clause is applied to each table in
	 * getTables.
	 */
	public void deleteExisting(Connection conn, DBRow row) throws Exception
	{
		String strWhere = null;
		for (String str : getKeys())
		{
			if (str.equals("NOTUSED")) continue;
			if (strWhere == null) strWhere = " WHERE ";
			else strWhere +=" AND ";
			strWhere+=str + " = "+row.getQuotedValue(conn,str);
		}
		for (String str : getTables())
		{
			String strQuery = " DELETE FROM " + str + strWhere;
			try (Statement stmt = conn.createStatement())
			{
				stmt.execute(strQuery);
			}
			catch (Exception  ex) {
				Debug.getInstance().log(strQuery);
				throw ex;
			}
		}
	}
	public String[] getKeys()
	{
		return new String[0];
	}
	public String[] getDepricatedColumns(String strTable)
	{
		return new String[0];
	}
	/**
	 * The first call for a table fetches its deprecated list and caches it; stored names are
	 * trimmed and uppercased, so strColumn must already be uppercase to be recognised as
	 * deprecated.
	 */
	public boolean isGoodColumn(String strTable, String strColumn)
	{
		DepricatedColumns dc = hmTables.get(strTable);
		if (dc == null)
		{
			String[] astr = getDepricatedColumns(strTable);
			dc = new DepricatedColumns(astr);
			hmTables.put(strTable, dc);
		}
		return !dc.isDepricated(strColumn);
	}
	/**
	 * Set of deprecated column names for one table; a null array yields an empty set, so every
	 * column counts as good.
	 */
	public class DepricatedColumns
	{
		HashSet<String> hs = new HashSet<String>();
		public DepricatedColumns(String[] astr)
		{
			if (astr != null)
			for (String str : astr)
			{
				hs.add(str.trim().toUpperCase());
			}
		}
		public boolean isDepricated(String str)
		{
			return hs.contains(str);
		}
	}
	public String[] getTables()
	{
		return new String[0];
	}
	/**
	 * Streams the rows matching strWhere from each table in getTables through one extractor that
	 * reports progress and applies the connection's field filter, and returns the summed row
	 * counts.
	 */
	public int appendI(PrintStream ps, Connection conn, String strWhere) throws SQLException
	{
		int nCount = 0;
		XMLDataExtractor extractor = new XMLDataExtractor();
		extractor.setProgressCallback(new ProgressCallback(conn));
		DBAFieldFilter dbaff = DBAFieldFilter.getInstance(conn);
		extractor.setFieldFilter(dbaff);
		for (String str : getTables())
		{
			nCount+=extractor.appendMatchingRowsInTable(ps, conn, str, strWhere);				
		}
		return nCount;
	}
	public int append(PrintStream ps, Connection conn, String strDBID, int nID, int nAttachmentID) throws SQLException
	{
		String strWhere = getWhere(strDBID, nID, nAttachmentID);
		return appendI(ps,conn,strWhere);
	}
	/**
	 * Key 0 is always compared with the quoted database id, key 1 with nID unless it is "NOTUSED",
	 * key 2 with nAttachmentID; keys {"DBID","ID","AttID"} with ("X",7,2) give " WHERE
	 * DBID=<quoted X> AND ID=7 AND AttID=2". At least one key is required, and the leading space
	 * lets the clause follow a table name directly.
	 */
	String getWhere(String strDBID, int nID, int nAttachmentID)
	{
		String strWhere = " WHERE " + getKeys()[0]+"="+DBObject.quote(strDBID);
		if ((getKeys().length>1) && (! getKeys()[1].equals("NOTUSED"))) strWhere+= " AND " + getKeys()[1]+"="+nID;
		if (getKeys().length>2) strWhere+=" AND " + getKeys()[2]+"="+nAttachmentID;
		return strWhere;
	}
	String getTableNameQuoted()
	{
		return DBObject.quote(getTableName());
	}
	/**
	 * Takes the last dot-separated part of the fully qualified class name, so the class name
	 * doubles as the table name.
	 */
	String getTableName()
	{
		String str = this.getClass().getName();
		String[] strs = StringExtras.tokenize(str, ".");
		return strs[strs.length-1];
	}
	public int getPriority()		//DEFAULT PRIORITY
	{
		return PRIORITY_ROUTINE;
	}
	/**
	 * Replaces this table's entries in CS_SYNC: the old rows are deleted, then one row per
	 * distinct key combination is inserted with the target id, table name, three key values, fixed
	 * flags, the current time and the priority. The INSERT lists no columns, so the select order
	 * must match CS_SYNC's column order.
	 */
	public void sendAll(Connection conn, String strSendingToDBID) throws SQLException
	{
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute("DELETE FROM CS_SYNC  WHERE TransactionTable = "+getTableNameQuoted());
			String strQuery = "INSERT INTO CS_SYNC SELECT DISTINCT " + DBObject.quote(strSendingToDBID) + "," + getTableNameQuoted()+","+getKeyOrZero(null,0) + "," + 
				getKeyOrZero(null,1) + "," + getKeyOrZero(null,2) + ",'N', GetDate(), NULL, 'N',"+getPriority()+" FROM " + getTableName();
				stmt.execute(strQuery);
		}
	}
	/**
	 * Returns key n, prefixed when a prefix is given, or the literal "0" when that key is absent
	 * or "NOTUSED"; keys {"DBID","NOTUSED"} give "DBID" for 0, "0" for 1 and "0" for 2, and prefix
	 * "t" with n=0 gives "t.DBID".
	 */
	String getKeyOrZero(String strPrefix, int n)
	{
		String[] strs = getKeys();
		if (n < strs.length && !strs[n].equals("NOTUSED"))
		{
			if (strPrefix != null) return strPrefix + "." + strs[n];
			return strs[n];
		}
		return "0";
	}
	/**
	 * Each DROP has its own catch so a missing trigger does not stop the remaining drops.
	 */
	public void dropTriggers(Connection conn) throws SQLException
	{
		try (Statement stmt = conn.createStatement())
		{
			try { stmt.execute("DROP TRIGGER " + getTableName() + "_UpdateTrigger"); } 
			catch (SQLException ex) {};
			try { stmt.execute("DROP TRIGGER " + getTableName() + "_InsertTrigger"); } 
			catch (SQLException ex) {};
			try { stmt.execute("DROP TRIGGER " + getTableName() + "_DeleteTrigger"); } 
			catch (SQLException ex) {};
		}
	}
	public boolean isCoreTransaction()	{return false;}
	public boolean isCoreTransactionAttachment()	{return false;}
	public void print(PrintWriter bw, ArrayList<DBRow> alRows)
	{
		for (DBRow r : alRows)
		{
			print(bw,r);
		}
	}
	public boolean isPerItemCommit()
	{
		return false;
	}
	public boolean isSynchronized()
	{
		return true;
	}
	/**
	 * Writes the row's table name, then only String-valued columns separated by two spaces; values
	 * of other types are left out.
	 */
	public void print(PrintWriter bw, DBRow row)
	{
		bw.print(row.getTable()+": ");
		for (String str : row.getColumns())
		{
			Object o = row.getRawValue(str);
			if (o instanceof String)
			{
				bw.print((String)o);
				bw.print("  ");
			}
		}
		bw.println();
	}
}
