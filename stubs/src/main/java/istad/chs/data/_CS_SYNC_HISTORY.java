// Stand-in for the host's generated row class over CS_SYNC_HISTORY.
package istad.chs.data;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class _CS_SYNC_HISTORY extends DBObject
{
	protected int nSequenceID;
	protected String strSendingToDBID;
	protected String strTransactionTable;
	protected String strTransactionDBID;
	protected int nTransactionID;
	protected int nAttachmentID;
	protected String strDeleteIssued;
	protected Date dtTriggerDate;
	protected Date dtApplicationDate;

	public _CS_SYNC_HISTORY() throws SQLException
	{
	}

	public void set(ResultSet res) throws SQLException
	{
		nSequenceID = res.getInt("SequenceID");
		strSendingToDBID = res.getString("SendingToDBID");
		strTransactionTable = res.getString("TransactionTable");
		strTransactionDBID = res.getString("TransactionDBID");
		nTransactionID = res.getInt("TransactionID");
		nAttachmentID = res.getInt("AttachmentID");
		strDeleteIssued = res.getString("DeleteIssued");
		dtTriggerDate = res.getTimestamp("TriggerDate");
		dtApplicationDate = res.getTimestamp("ApplicationDate");
	}

	public void save(Connection conn) throws SQLException
	{
		try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO CS_SYNC_HISTORY (SequenceID, SendingToDBID, TransactionTable, TransactionDBID, TransactionID, "
				+ "AttachmentID, DeleteIssued, TriggerDate, ApplicationDate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"))
		{
			stmt.setInt(1, nSequenceID);
			stmt.setString(2, strSendingToDBID);
			stmt.setString(3, strTransactionTable);
			stmt.setString(4, strTransactionDBID);
			stmt.setInt(5, nTransactionID);
			stmt.setInt(6, nAttachmentID);
			stmt.setString(7, strDeleteIssued);
			stmt.setTimestamp(8, dtTriggerDate == null ? null : new Timestamp(dtTriggerDate.getTime()));
			stmt.setTimestamp(9, dtApplicationDate == null ? null : new Timestamp(dtApplicationDate.getTime()));
			stmt.executeUpdate();
		}
	}

	public void setSequenceID(int n) { nSequenceID = n; }
	public void setSendingToDBID(String str) { strSendingToDBID = str; }
	public void setTransactionTable(String str) { strTransactionTable = str; }
	public void setTransactionDBID(String str) { strTransactionDBID = str; }
	public void setTransactionID(int n) { nTransactionID = n; }
	public void setAttachmentID(int n) { nAttachmentID = n; }
	public void setDeleteIssued(String str) { strDeleteIssued = str; }
	public void setTriggerDate(Date d) { dtTriggerDate = d; }
	public void setApplicationDate(Date d) { dtApplicationDate = d; }
}
