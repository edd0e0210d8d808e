/*
 * Tests of CS_SYNC_PREFERENCES, the CS_SYNC queue, SenderTaskList and CS_SYNC_HISTORY on H2
 * databases from TestDB. CS_SYNC rows are inserted by position, in the order of getSelectListS as
 * the third test compares it: sending-to DBID, table, DBID, ID, attachment ID, DeleteIssued,
 * trigger date, last attempted, Transmitted and priority.
 */
package ingen.oasis.cs.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import ingen.oasis.cs.TestDB;
import ingen.oasis.cs.client.SenderTaskList;

import istad.chs.UserContext;

import java.io.File;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

public class SyncTablesTest
{
	static final String INSERT = "INSERT INTO CS_SYNC VALUES ";

	@Test
	void preferencesSetUpdateDeleteAndDefault() throws Exception
	{
		UserContext uc = TestDB.create("A");
		Connection conn = uc.getAnyConnection();
		// Setting a name twice updates its value, so int 7 then long 8 reads back 8. A non-numeric
		// value or a missing name returns the default in the asked type, and a stored null reads
		// back null.
		CS_SYNC_PREFERENCES.setPreference(conn, "LAST_SEQUENCE", 7);
		CS_SYNC_PREFERENCES.setPreference(conn, "LAST_SEQUENCE", 8L);
		CS_SYNC_PREFERENCES.setPreference(conn, "CLOUD_STATUS", "bad");
		assertEquals(8, CS_SYNC_PREFERENCES.getPreference(conn, "LAST_SEQUENCE", -1));
		assertEquals(-1, CS_SYNC_PREFERENCES.getPreference(conn, "CLOUD_STATUS", -1));
		assertEquals(-2L, CS_SYNC_PREFERENCES.getPreference(conn, "CLOUD_STATUS", -2L));
		assertEquals(-3L, CS_SYNC_PREFERENCES.getPreference(conn, "MISSING", -3L));
		CS_SYNC_PREFERENCES.setPreference(conn, "CLOUD_STATUS", (String) null);
		assertNull(CS_SYNC_PREFERENCES.getPreference(conn, "CLOUD_STATUS"));
		assertEquals(0, CS_SYNC_PREFERENCES.getPreference(conn, "CLOUD_STATUS", 0));
	}

	@Test
	void queueCleansOrdersAndStampsAttempts() throws Exception
	{
		UserContext uc = TestDB.create("A");
		Connection conn = uc.getAnyConnection();
		TestDB.exec(uc, INSERT + "('@@@@ALL@@@@', 'CHSC_Quote', '', 1, 0, 'N', '2026-01-01', NULL, 'N', 1)",
			INSERT + "('@@@@ALL@@@@', 'CHSC_Quote', NULL, 2, 0, 'N', '2026-01-01', NULL, 'N', 1)",
			INSERT + "('@@@@ALL@@@@', 'CHSC_Quote', 'A', 3, 0, 'N', '2026-01-03', NULL, 'N', 1000)",
			INSERT + "('@@@@ALL@@@@', 'CHSC_Quote', 'A', 4, 0, 'N', '2026-01-02', NULL, 'N', 1000)",
			INSERT + "('@@@@ALL@@@@', 'CHSC_Users', 'U', 0, 0, 'N', '2026-01-09', '2026-01-10', 'N', 900)",
			INSERT + "('@@@@ALL@@@@', 'CHSC_Users', 'V', 0, 0, 'N', '2026-01-01', NULL, 'Y', 1)");
		// After clean, the rows with an empty or NULL DBID are gone, and the rest list by priority
		// value as U (900) and then the two A rows (1000).
		CS_SYNC.clean(conn);
		assertEquals(List.of("U", "A", "A"), TestDB.rows(uc, "SELECT TransactionDBID FROM CS_SYNC WHERE Transmitted = 'N' ORDER BY Priority"));

		// With false, U comes first even though it has LastAttempted set. With true, attempted
		// rows are skipped, so ID 4, the earlier trigger date, comes first and then 3 once 4 is
		// stamped. Filter "B" matches nothing.
		assertEquals("U", CS_SYNC.getNext(conn, null, false).getTransactionDBID());
		CS_SYNC cs = CS_SYNC.getNext(conn, null, true);
		assertEquals(4, cs.getTransactionID());
		assertNull(CS_SYNC.getNext(conn, "B", false));

		cs.setLastAttempted(conn, java.sql.Timestamp.valueOf("2026-02-03 04:05:06"));
		uc.commit();
		assertEquals(3, CS_SYNC.getNext(conn, null, true).getTransactionID());
		assertEquals(List.of("2026-02-03 04:05:06"), TestDB.rows(uc, "SELECT LastAttempted FROM CS_SYNC WHERE TransactionID = 4"));
	}

	@Test
	void senderTaskListHandsBackQueuedRowsAsTheyWere() throws Exception
	{
		UserContext uc = TestDB.create("A");
		TestDB.exec(uc, INSERT + "('@@@@ALL@@@@', 'CHSC_Quote', 'A', 3, 0, 'N', '2026-01-03 10:11:12.345', NULL, 'N', 1000)",
			INSERT + "('@@@@ALL@@@@', 'CHSC_Quote_Attachments', 'A', 3, 9, 'Y', '2026-01-04', '2026-01-05 06:07:08.009', 'N', 3000)");
		// The expected text comes from the database through the same select list.
		// Timestamp.toString adds ".0" for whole seconds, and replace removes it, so "06.0|"
		// becomes "06|".
		List<String> alRows = TestDB.rows(uc, "SELECT " + CS_SYNC.getSelectListS() + " FROM CS_SYNC ORDER BY Priority");

		SenderTaskList list = new SenderTaskList(uc, false);
		assertEquals(2, list.getCount());
		for (String strRow : alRows)
		{
			CS_SYNC cs = list.getNext();
			assertEquals(strRow, String.join("|", cs.getSendingToDBID(), cs.getTransactionTable(), cs.getTransactionDBID(), "" + cs.getTransactionID(),
				"" + cs.getAttachmentID(), cs.getDeleteIssued(), "" + new java.sql.Timestamp(cs.getTriggerDate().getTime()),
				cs.getLastAttempted() == null ? "null" : "" + new java.sql.Timestamp(cs.getLastAttempted().getTime()), cs.getTransmitted(), "" + cs.getPriority())
				.replace(".0|", "|"));
		}
		assertNull(list.getNext());
	}

	@Test
	void historySavesWithSequenceCleansUpAndCreatesTables() throws Exception
	{
		UserContext uc = TestDB.create("B");
		OTXN otxn = new OTXN(null, OTXNTest.write("<OTXN>\n<SendingDBID>A</SendingDBID>\n<TransactionTable>CHSC_Quote</TransactionTable>\n"
				+ "<TransactionDBID>A</TransactionDBID>\n<TransactionID>5</TransactionID>\n<Deleted>Y</Deleted>\n</OTXN>\n"));
		// Two saves get SequenceIDs 1 and 2. cleanup then drops row 99 (four months old) and keeps
		// 98 (two months old).
		new CS_SYNC_HISTORY(uc, otxn).save(uc.getAnyConnection());
		new CS_SYNC_HISTORY(uc, otxn).save(uc.getAnyConnection());
		TestDB.exec(uc, "INSERT INTO CS_SYNC_HISTORY (SequenceID, ApplicationDate) VALUES (99, DATEADD(MONTH, -4, GetDate()))",
			"INSERT INTO CS_SYNC_HISTORY (SequenceID, ApplicationDate) VALUES (98, DATEADD(MONTH, -2, GetDate()))");
		CS_SYNC_HISTORY.cleanup(uc);
		assertEquals(List.of("1|A|CHSC_Quote|5|Y", "2|A|CHSC_Quote|5|Y", "98|null|null|null|null"),
			TestDB.rows(uc, "SELECT SequenceID, TRIM(SendingToDBID), TRIM(TransactionTable), TransactionID, DeleteIssued FROM CS_SYNC_HISTORY ORDER BY SequenceID"));

		// A database with only the two tables that createTables and save use. After one save, the
		// history row has SequenceID 1 and NextValue is 2.
		UserContext ucEmpty = new UserContext(TestDB.memURL("E"), "sa", "");
		TestDB.exec(ucEmpty, "CREATE TABLE CHSC_SQL_SEQUENCE (SequenceName VARCHAR(128) NOT NULL PRIMARY KEY, NextValue INTEGER NOT NULL)",
			"CREATE TABLE CHSC_SOFTWARE (DatabaseID VARCHAR(32))");
		CS_SYNC_HISTORY.createTables(ucEmpty);
		new CS_SYNC_HISTORY(ucEmpty, otxn).save(ucEmpty.getAnyConnection());
		assertEquals(List.of("1|2"), TestDB.rows(ucEmpty, "SELECT (SELECT SequenceID FROM CS_SYNC_HISTORY), NextValue FROM CHSC_SQL_SEQUENCE"));
	}
}
