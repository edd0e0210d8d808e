/*
 * Round-trip tests of OTXN transaction files between H2 databases. export queues rows and writes
 * one CS_SYNC entry as a gzip file. new OTXN(monitor, file, uc) reads and applies such a file to
 * another database, while the constructors without a UserContext only read it or print it. write
 * produces hand-made gzip XML so that tests can cover SQL transactions and header-only files.
 */
package ingen.oasis.cs.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.cs.TestDB;

import istad.chs.UserContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

public class OTXNTest
{
	static final String QUOTE = "SELECT DBID, QuoteID, Project, QuoteDate FROM CHSC_Quote ORDER BY QuoteID";
	static final String LINES = "SELECT QuoteID, PartNumber, UseRep, PartsListDBID FROM CHSC_QuoteLine ORDER BY PartNumber";
	static final String CONTACT = "SELECT QuoteID, ContactDBID FROM CHSC_QuoteDistributorContact";

	static UserContext quoteDatabase() throws Exception
	{
		UserContext uc = TestDB.create("A");
		// The & and angle brackets in Project must survive XML. The assertions show the apply step
		// rewriting P1's UseRep, P1's null PartsListDBID and the empty ContactDBID.
		TestDB.exec(uc,
			"INSERT INTO CHSC_Quote (DBID, QuoteID, Project, QuoteDate) VALUES ('A', 1, 'School & <Gym>', '2026-03-04 05:06:07.089')",
			"INSERT INTO CHSC_QuoteLine (DBID, QuoteID, PartNumber, UseRep, PartsListDBID) VALUES ('A', 1, 'P1', 'R', NULL), ('A', 1, 'P2', NULL, 'X')",
			"INSERT INTO CHSC_QuoteDistributorContact (DBID, QuoteID, ContactDBID, ContactID) VALUES ('A', 1, '', 5)");
		return uc;
	}

	/**
	 * Queues the table with Trigger.sendAll and writes the first queued row's file, as Sender_thread does.
	 */
	public static File export(UserContext uc) throws Exception
	{
		new Trigger().sendAll(uc.getAnyConnection(), CS_SYNC.SENDING_TO_ALL);
		uc.commit();
		return export(uc, CS_SYNC.getNext(uc.getAnyConnection(), null, false));
	}

	static File export(UserContext uc, CS_SYNC cs) throws Exception
	{
		Date now = uc.getDBTime();
		// The file is stamped with the sending DBID and database time.
		return new OTXN(uc.getDBID(), now, new TimeConverter(now, now), cs).getOrCreateFile(uc);
	}

	static File write(String strXML) throws Exception
	{
		File file = File.createTempFile("hand", ".otxn");
		// PrintStream(OutputStream) encodes with the platform default charset. Closing the stream
		// writes the gzip trailer.
		try (PrintStream ps = new PrintStream(new GZIPOutputStream(new FileOutputStream(file))))
		{
			ps.print(strXML);
		}
		return file;
	}

	@Test
	void exportAppliesToAnotherDatabaseWithFixesAndReplacesOnSecondApply() throws Exception
	{
		UserContext ucA = quoteDatabase();
		UserContext ucB = TestDB.create("B");
		File file = export(ucA);

		OTXN otxn = new OTXN(null, file, ucB);
		assertTrue(otxn.getDidQuery());
		assertEquals(1000, otxn.getPriority());
		// A second apply replaces the first instead of adding copies. Results: 'R' becomes null,
		// the null PartsListDBID becomes empty, 'X' stays, and the empty ContactDBID becomes "-".
		new OTXN(null, file, ucB);

		assertEquals(List.of("A|1|School & <Gym>|2026-03-04 05:06:07.089"), TestDB.rows(ucB, QUOTE));
		assertEquals(List.of("1|P1|null|", "1|P2|null|X"), TestDB.rows(ucB, LINES));
		assertEquals(List.of("1|-"), TestDB.rows(ucB, CONTACT));
	}

	@Test
	void byteColumnsComeThroughWholeAboveTheMemoryLimit() throws Exception
	{
		UserContext ucA = TestDB.create("A");
		UserContext ucB = TestDB.create("B");
		byte[] abSmall = { 0, 1, 2, (byte) 255 };
		// 800000 seeded random bytes, so any failure repeats with the same data.
		byte[] abBig = new byte[800000];
		new Random(1).nextBytes(abBig);
		try (PreparedStatement stmt = ucA.getAnyConnection().prepareStatement("INSERT INTO CHSC_Quote_Attachments (DBID, QuoteID, AttachmentID, Description, Attachment) VALUES ('A', 1, ?, 'Drawing', ?)"))
		{
			stmt.setInt(1, 1);
			stmt.setBytes(2, abSmall);
			stmt.execute();
			stmt.setInt(1, 2);
			stmt.setBytes(2, abBig);
			stmt.execute();
		}
		ucA.commit();
		new Trigger().sendAll(ucA.getAnyConnection(), CS_SYNC.SENDING_TO_ALL);
		// Applies each queued row's file and deletes the row until getNext returns null.
		for (CS_SYNC cs; (cs = CS_SYNC.getNext(ucA.getAnyConnection(), null, false)) != null; cs.delete(ucA.getAnyConnection()))
			new OTXN(null, export(ucA, cs), ucB);

		List<byte[]> al = new ArrayList<>();
		try (ResultSet res = ucB.getAnyConnection().createStatement().executeQuery("SELECT Attachment FROM CHSC_Quote_Attachments ORDER BY AttachmentID"))
		{
			while (res.next())
				al.add(res.getBytes(1));
		}
		assertArrayEquals(abSmall, al.get(0));
		assertArrayEquals(abBig, al.get(1));
	}

	@Test
	void deletedTransactionRemovesEverySubTableAndSqlTransactionRunsItsScript() throws Exception
	{
		UserContext ucA = quoteDatabase();
		UserContext ucB = TestDB.create("B");
		new OTXN(null, export(ucA), ucB);
		// Marking every queued row DeleteIssued makes the next export a deletion. Applying it
		// clears the quote, its lines and its contacts in B.
		TestDB.exec(ucA, "UPDATE CS_SYNC SET DeleteIssued = 'Y'");

		OTXN otxn = new OTXN(null, export(ucA, CS_SYNC.getNext(ucA.getAnyConnection(), null, false)), ucB);
		assertTrue(otxn.isDeleted());
		assertEquals(List.of(), TestDB.rows(ucB, QUOTE));
		assertEquals(List.of(), TestDB.rows(ucB, LINES));
		assertEquals(List.of(), TestDB.rows(ucB, CONTACT));

		// A SQL transaction: GO on its own line splits the script, the second statement updates
		// the row the first inserted, and the non-ASCII text must come through.
		File file = write("<OTXN>\n<SendingDBID>A</SendingDBID>\n<TransactionTable>SQL</TransactionTable>\n<Deleted>N</Deleted>\n"
				+ "<TRANSACTION><SQL>INSERT INTO CHSC_PREFERENCES (VarName) VALUES ('X');\nGO\nUPDATE CHSC_PREFERENCES SET VarName = 'Zürich €' WHERE VarName = 'X'</SQL></TRANSACTION>\n</OTXN>\n");
		assertTrue(new OTXN(null, file, ucB).getDidQuery());
		assertEquals(List.of("Zürich €"), TestDB.rows(ucB, "SELECT VarName FROM CHSC_PREFERENCES"));
	}

	@Test
	void shipmentHistoryComesThroughWithItsShipment() throws Exception
	{
		UserContext ucA = TestDB.create("A");
		TestDB.exec(ucA, "INSERT INTO CHSC_Shipment (DBID, ShipmentID, RELATEDORDER) VALUES ('A', 1, 'PO-7')",
			"INSERT INTO CHSC_Shipment_History (DBID, ShipmentID) VALUES ('A', 1)");
		UserContext ucB = TestDB.create("B");

		new OTXN(null, export(ucA), ucB);
		assertEquals(List.of("A|1"), TestDB.rows(ucB, "SELECT DBID, ShipmentID FROM CHSC_Shipment_History"));
	}

	@Test
	void readsHeaderPrintsInsertsAndDeletesWithoutApplying() throws Exception
	{
		UserContext ucA = quoteDatabase();
		File file = export(ucA);

		OTXN otxn = new OTXN(null, file);
		OTXN_header header = new OTXN_header(file);
		// Each row holds the OTXN value, the OTXN_header value and the expected value, so both
		// readers must agree on the four header fields.
		for (Object[] ao : new Object[][] { { otxn.getSendingDBID(), header.getSendingDBID(), "A" },
				{ otxn.getTransactionTable(), header.getTransactionTable(), "CHSC_Quote" },
				{ otxn.getTransactionDBID(), header.getTransactionDBID(), "A" }, { otxn.getTransactionID(), header.getTransactionID(), 1 } })
		{
			assertEquals(ao[2], ao[0]);
			assertEquals(ao[2], ao[1]);
		}
		assertEquals("School & <Gym>", otxn.getDescription());
		assertFalse(otxn.getDidQuery());

		StringWriter sw = new StringWriter();
		try (PrintWriter pw = new PrintWriter(sw))
		{
			new OTXN(null, file, pw);
		}
		// The printed form starts with the quote ID and Project, separated by two spaces.
		assertTrue(sw.toString().startsWith("QUOTE: 1  School & <Gym>"), sw.toString());
		assertTrue(sw.toString().contains("P2"), sw.toString());

		UserContext ucB = TestDB.create("B");
		otxn.insert(null, ucB);
		ucB.commit();
		assertEquals(1, TestDB.rows(ucB, QUOTE).size());
		assertEquals(2, TestDB.rows(ucB, LINES).size());
		// deleteExisting removes the quote but leaves its two lines in place.
		otxn.deleteExisting(ucB);
		ucB.commit();
		assertEquals(List.of(), TestDB.rows(ucB, QUOTE));
		assertEquals(2, TestDB.rows(ucB, LINES).size());
	}

	@Test
	void monitorHearsLoadingPastFiveThousandRows() throws Exception
	{
		UserContext ucA = TestDB.create("A");
		TestDB.exec(ucA, "INSERT INTO CHSC_Quote (DBID, QuoteID, Project) VALUES ('A', 1, 'Tower')",
			"INSERT INTO CHSC_QuoteLine (DBID, QuoteID, PartNumber) SELECT 'A', 1, 'P' || X FROM SYSTEM_RANGE(1, 5001)");
		UserContext ucB = TestDB.create("B");
		List<String> alHeard = new ArrayList<>();

		new OTXN(alHeard::add, export(ucA), ucB);
		// 5001 lines, one past 5000, produce exactly one monitor message.
		assertEquals(1, alHeard.size());
		assertEquals(5001, TestDB.rows(ucB, LINES).size());
	}

	@Test
	void headerOnlyReadOfAFileWithoutRowsLeavesDescriptionNull() throws Exception
	{
		assertNull(new OTXN(null, write("<OTXN>\n<SendingDBID>A</SendingDBID>\n</OTXN>\n")).getDescription());
	}
}
