/*
 * Row class for the CS_SYNC queue table, built on the base _CS_SYNC fields. Static helpers purge
 * rows without a transaction DBID and fetch the next pending row for a destination, ordered by
 * priority and then trigger date. Instance methods copy the current field values into the Key
 * fields before an update writes the last-attempt time.
 */
package ingen.oasis.cs.data;

import istad.chs.data._CS_SYNC;
import istad.sql.DBObject;
import istad.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class CS_SYNC extends _CS_SYNC
{
	/**
	 * Destination marker for rows meant for every database; getNextRS selects these rows when no
	 * destination is given.
	 */
	public static final String SENDING_TO_ALL = "@@@@ALL@@@@";
	
	public CS_SYNC() throws SQLException
	{
		super();
	}

	/**
	 * Copies each identifying field into its Key counterpart so the key matches the current
	 * values.
	 */
	public void setUpdateKeys()
	{
	    strKeySendingToDBID = strSendingToDBID;
	    strKeyTransactionTable = strTransactionTable;
	    strKeyTransactionDBID = strTransactionDBID;
	    nKeyTransactionID = nTransactionID;
	    nKeyAttachmentID = nAttachmentID;
	}
	
	public CS_SYNC(ResultSet res) throws SQLException
	{
		set(res);
	}
	
	public boolean isTransmitted()
	{
		return StringExtras.isEqualNULL(strTransmitted, "Y");
	}
	
	/**
	 * Refreshes the Key fields the same way setUpdateKeys does and stores the date. It then clears
	 * the dirty flag and writes the row through update on the given connection.
	 */
	public void setLastAttempted(Connection conn, Date date) throws SQLException
	{
        strKeySendingToDBID = strSendingToDBID;
        strKeyTransactionTable = strTransactionTable;
        strKeyTransactionDBID = strTransactionDBID;
        nKeyTransactionID = nTransactionID;
        nKeyAttachmentID = nAttachmentID;
        setLastAttempted(date);
        
		setDirty(false);
		update(conn);
	}
	
	public static void clean(Connection conn) throws SQLException
	{
		try (Statement stmt = conn.createStatement())
		{
			String strRemove =
					" DELETE FROM CS_SYNC " +
					" WHERE TransactionDBID IS NULL OR TRIM(TransactionDBID) = ''"
					;
			stmt.execute(strRemove);
		}
	}
	
	/**
	 * Returns the first row of getNextRS, or null when nothing is pending; the result set is
	 * closed before returning.
	 */
	public static CS_SYNC getNext(Connection conn, String strSendingToDBID, boolean bNewOnly) throws SQLException
	{
		ResultSet res = getNextRS(conn, strSendingToDBID, bNewOnly);
		CS_SYNC s = null;
		if (res.next())
		{
			s = new CS_SYNC(res);
		}
		close(res);
		return s;
	}
	
	public static ResultSet getNextRS(Connection conn, String strSendingToDBID, boolean bNewOnly) throws SQLException
	{
		String strQuery =
				" SELECT " + CS_SYNC.getSelectListS() +
				" FROM CS_SYNC " +
				" WHERE Transmitted <> 'Y' " +
				" AND TransactionDBID IS NOT NULL "
				;
		// With bNewOnly, rows that already have a LastAttempted value are left out.
		if (bNewOnly)
		{
			strQuery += " AND LastAttempted IS NULL ";
		}
		if (strSendingToDBID == null)
		{
			strQuery +=	" AND (SendingToDBID = " + DBObject.quote(SENDING_TO_ALL) +
					" OR SendingToDBID = " + DBObject.quote(SENDING_TO_ALL + "'") + ")";
		}
		else
		{
			strQuery += " AND SendingToDBID = " + DBObject.quote(strSendingToDBID);
		}
		strQuery +=	" ORDER BY Priority ASC, TriggerDate ASC";
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		return res;
	}
}
