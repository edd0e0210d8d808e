// Stand-in for the host's generated row class over CS_SYNC.
package istad.chs.data;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class _CS_SYNC extends DBObject
{
	protected String strSendingToDBID;
	protected String strTransactionTable;
	protected String strTransactionDBID;
	protected int nTransactionID;
	protected int nAttachmentID;
	protected String strDeleteIssued;
	protected Date dtTriggerDate;
	protected Date dtLastAttempted;
	protected String strTransmitted;
	protected int nPriority;

	/** The key of the row as stored: update and delete find the row by these. */
	protected String strKeySendingToDBID;
	protected String strKeyTransactionTable;
	protected String strKeyTransactionDBID;
	protected int nKeyTransactionID;
	protected int nKeyAttachmentID;
	protected boolean bDirty = false;

	static final String WHERE_KEY = " WHERE SendingToDBID = ? AND TransactionTable = ? AND TransactionDBID = ? AND TransactionID = ? AND AttachmentID = ?";

	public _CS_SYNC() throws SQLException
	{
	}

	public static String getSelectListS()
	{
		return "SendingToDBID, TransactionTable, TransactionDBID, TransactionID, AttachmentID, DeleteIssued, TriggerDate, LastAttempted, Transmitted, Priority";
	}

	public void set(ResultSet res) throws SQLException
	{
		strKeySendingToDBID = strSendingToDBID = res.getString("SendingToDBID");
		strKeyTransactionTable = strTransactionTable = res.getString("TransactionTable");
		strKeyTransactionDBID = strTransactionDBID = res.getString("TransactionDBID");
		nKeyTransactionID = nTransactionID = res.getInt("TransactionID");
		nKeyAttachmentID = nAttachmentID = res.getInt("AttachmentID");
		strDeleteIssued = res.getString("DeleteIssued");
		dtTriggerDate = res.getTimestamp("TriggerDate");
		dtLastAttempted = res.getTimestamp("LastAttempted");
		strTransmitted = res.getString("Transmitted");
		nPriority = res.getInt("Priority");
		bDirty = false;
	}

	public void update(Connection conn) throws SQLException
	{
		try (PreparedStatement stmt = conn.prepareStatement("UPDATE CS_SYNC SET SendingToDBID = ?, TransactionTable = ?, TransactionDBID = ?, TransactionID = ?, AttachmentID = ?, "
				+ "DeleteIssued = ?, TriggerDate = ?, LastAttempted = ?, Transmitted = ?, Priority = ?" + WHERE_KEY))
		{
			stmt.setString(1, strSendingToDBID);
			stmt.setString(2, strTransactionTable);
			stmt.setString(3, strTransactionDBID);
			stmt.setInt(4, nTransactionID);
			stmt.setInt(5, nAttachmentID);
			stmt.setString(6, strDeleteIssued);
			stmt.setTimestamp(7, timestamp(dtTriggerDate));
			stmt.setTimestamp(8, timestamp(dtLastAttempted));
			stmt.setString(9, strTransmitted);
			stmt.setInt(10, nPriority);
			setKey(stmt, 11);
			stmt.executeUpdate();
		}
		bDirty = false;
	}

	public void delete(Connection conn) throws SQLException
	{
		try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM CS_SYNC" + WHERE_KEY))
		{
			setKey(stmt, 1);
			stmt.executeUpdate();
		}
	}

	void setKey(PreparedStatement stmt, int n) throws SQLException
	{
		stmt.setString(n, strKeySendingToDBID);
		stmt.setString(n + 1, strKeyTransactionTable);
		stmt.setString(n + 2, strKeyTransactionDBID);
		stmt.setInt(n + 3, nKeyTransactionID);
		stmt.setInt(n + 4, nKeyAttachmentID);
	}

	static Timestamp timestamp(Date d)
	{
		return d == null ? null : new Timestamp(d.getTime());
	}

	public void setDirty(boolean b)
	{
		bDirty = b;
	}

	public String getSendingToDBID() { return strSendingToDBID; }
	public void setSendingToDBID(String str) { strSendingToDBID = str; bDirty = true; }
	public String getTransactionTable() { return strTransactionTable; }
	public void setTransactionTable(String str) { strTransactionTable = str; bDirty = true; }
	public String getTransactionDBID() { return strTransactionDBID; }
	public void setTransactionDBID(String str) { strTransactionDBID = str; bDirty = true; }
	public int getTransactionID() { return nTransactionID; }
	public void setTransactionID(int n) { nTransactionID = n; bDirty = true; }
	public int getAttachmentID() { return nAttachmentID; }
	public void setAttachmentID(int n) { nAttachmentID = n; bDirty = true; }
	public String getDeleteIssued() { return strDeleteIssued; }
	public void setDeleteIssued(String str) { strDeleteIssued = str; bDirty = true; }
	public Date getTriggerDate() { return dtTriggerDate; }
	public void setTriggerDate(Date d) { dtTriggerDate = d; bDirty = true; }
	public Date getLastAttempted() { return dtLastAttempted; }
	public void setLastAttempted(Date d) { dtLastAttempted = d; bDirty = true; }
	public String getTransmitted() { return strTransmitted; }
	public void setTransmitted(String str) { strTransmitted = str; bDirty = true; }
	public int getPriority() { return nPriority; }
	public void setPriority(int n) { nPriority = n; bDirty = true; }
}
