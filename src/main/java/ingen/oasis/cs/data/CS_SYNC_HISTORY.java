/*
 * Records applied sync transactions in CS_SYNC_HISTORY. The constructor that takes a context and
 * an OTXN draws a new SequenceID from the CHSC_SQL_SEQUENCE counter and copies the transaction's
 * identity, delete flag and trigger time. It stamps the database time as the application date.
 * createTables builds the table and seeds its counter row, which must exist before that
 * constructor runs, and cleanup trims rows past the retention window.
 */
package ingen.oasis.cs.data;

import istad.chs.UserContext;
import istad.chs.data._CS_SYNC_HISTORY;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

import norian.sql.Quote;
import norian.sql.raw.RawConnect;
import norian.sql.query.Sequence;

public class CS_SYNC_HISTORY extends _CS_SYNC_HISTORY
{
	/**
	 * Counted in calendar months, not fixed day blocks, because cleanup shifts the date with
	 * Calendar.MONTH.
	 */
	public static final int RETENTION_MONTHS = 3;
	
	public CS_SYNC_HISTORY(UserContext context, OTXN txn) throws SQLException
	{
		super();
		
		Sequence seq = new Sequence(context.getAnyConnection(), "CS_SYNC_HISTORY", "CHSC_SQL_SEQUENCE");
		setSequenceID(seq.getNextValue(true));
		
		setSendingToDBID(txn.getSendingDBID());
		setTransactionTable(txn.getTransactionTable());
		setTransactionDBID(txn.getTransactionDBID());
		setTransactionID(txn.getTransactionID());
		setAttachmentID(txn.getAttachmentID());
		
		// Stored as the single character "Y" or "N", which fits the CHAR(1) DeleteIssued column.
		setDeleteIssued(txn.isDeleted() ? "Y" : "N");
		setTriggerDate(txn.getTriggerDT());
		setApplicationDate(context.getDBTime());
	}

	public CS_SYNC_HISTORY(ResultSet res) throws SQLException
	{
		set(res);
	}

	public static void cleanup(UserContext context) throws SQLException
	{
		Calendar cal = Calendar.getInstance();
		Quote q = Quote.getInstance(context.getAnyConnection());
		// The cutoff is the current local time moved back three calendar months, so a run at noon
		// on the 20th removes rows applied before noon on the 20th three months earlier.
		cal.add(Calendar.MONTH, -RETENTION_MONTHS);
		try (Statement stmt = context.getAnyConnection().createStatement())
		{
			String strRemove =
					" DELETE FROM CS_SYNC_HISTORY " +
					" WHERE ApplicationDate < " + q.quote(cal.getTime()) 
					;
			stmt.execute(strRemove);
		}
	}
	
	public static void createTables(UserContext context) throws SQLException
	{
		try (Statement stmt = context.getAnyConnection().createStatement())
		{
			String strDateTime = "DATETIME";
			// Oracle gets TIMESTAMP for the date columns; other databases get DATETIME.
			if (RawConnect.getInstance().isType("Oracle", context.getAnyConnection()))
				strDateTime = "TIMESTAMP";
			
			String strCreate = 
				"CREATE TABLE CS_SYNC_HISTORY\n" +
				"(\n" +
				"  SequenceID                           INTEGER NOT NULL,\n" +
				"\n" +
				"  SendingToDBID                        CHAR(32),\n" +
				"  TransactionTable                     CHAR(128),\n" +
				"  TransactionDBID                      CHAR(32),\n" +
				"  TransactionID                        INTEGER,\n" +
				"  AttachmentID                         INTEGER,\n" +
				"\n" +
				"  DeleteIssued                         CHAR(1) NULL,\n" +
				"  TriggerDate                          " + strDateTime + " NULL,\n" +
				"  ApplicationDate                      " + strDateTime + " NULL,\n" +
				"\n" +
				"  PRIMARY KEY\n" +
				"  (\n" +
				"    SequenceID\n" +
				"  )\n" +
				")"
				;
			
			stmt.execute(strCreate);
			
			// Seeds the sequence counter for this table at 1.
			stmt.execute("INSERT INTO CHSC_SQL_SEQUENCE VALUES('CS_SYNC_HISTORY', 1)");
		}
	}
}
