/*
 * End-to-end sync tests between H2 file databases that share one temp directory and a test server.
 * database makes a file database whose status is ready to start, and quoteDatabase adds a quote
 * and queues it. args builds the command line that SyncLoop.main reads, so a test can run A's loop
 * to upload and then B's loop to download. Tests that change static Session or SyncLoop state
 * (URL, session, bRun) reset it afterwards so that later tests start clean.
 */
package ingen.oasis.cs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.cs.TestDB;
import ingen.oasis.cs.client.stub.ServiceStub;
import ingen.oasis.cs.data.CS_SYNC;
import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;
import ingen.oasis.cs.data.Trigger;

import istad.chs.UserContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import norian.io.TempFile;

import org.junit.jupiter.api.Test;

import syncserver.SyncServer;
import syncserver.TestServer;

public class BatchSyncTest
{
	/**
	 * Created by the first call to path and shared by every test; each DBID is a file in it, so
	 * every test uses its own DBIDs.
	 */
	static Path dir;

	static synchronized String path(String strDBID) throws Exception
	{
		if (dir == null)
			dir = Files.createTempDirectory("batchsync");
		return dir.resolve(strDBID).toString();
	}

	static UserContext database(String strDBID) throws Exception
	{
		// AUTO_SERVER=TRUE lets SyncLoop open the same file through its own connection while the
		// test still holds uc.
		UserContext uc = TestDB.create("jdbc:h2:" + path(strDBID) + ";MODE=MSSQLServer;AUTO_SERVER=TRUE", strDBID);
		CS_SYNC_PREFERENCES.setPreference(uc.getAnyConnection(), "CLOUD_STATUS", "Configured - ready to start");
		uc.commit();
		return uc;
	}

	/**
	 * A quote in the database, queued as Start sync queues it.
	 */
	public static UserContext quoteDatabase(String strDBID) throws Exception
	{
		UserContext uc = database(strDBID);
		TestDB.exec(uc, "INSERT INTO CHSC_Quote (DBID, QuoteID, Project) VALUES ('" + strDBID + "', 1, 'Library')",
			"INSERT INTO CHSC_QuoteLine (DBID, QuoteID, PartNumber) VALUES ('" + strDBID + "', 1, 'LED-1')");
		// Queues the quote in CS_SYNC, so A has one queued row before its loop runs.
		new Trigger().sendAll(uc.getAnyConnection(), CS_SYNC.SENDING_TO_ALL);
		uc.commit();
		return uc;
	}

	public static String[] args(String strDBID, String... astrMore) throws Exception
	{
		// The database options go in as name and value pairs, while CSBURL and any extra arguments
		// use the name=value form. The path points SyncLoop at the same file that database() made.
		List<String> al = new java.util.ArrayList<>(List.of("DBKind", "H2", "DBServer", path(strDBID), "DBUser", "sa", "DBPassword", "",
			"CSBURL=" + TestServer.url()));
		al.addAll(List.of(astrMore));
		return al.toArray(new String[0]);
	}

	static List<String> quote(UserContext uc, String strDBID) throws Exception
	{
		// Joins on both DBID and QuoteID, so a quote with one line gives one "Project|PartNumber"
		// row, such as "Library|LED-1".
		return TestDB.rows(uc, "SELECT q.Project, l.PartNumber FROM CHSC_Quote q JOIN CHSC_QuoteLine l ON l.DBID = q.DBID AND l.QuoteID = q.QuoteID WHERE q.DBID = '" + strDBID + "'");
	}

	static String pref(UserContext uc, String strName) throws Exception
	{
		String str = CS_SYNC_PREFERENCES.getPreference(uc.getAnyConnection(), strName);
		uc.commit();
		return str;
	}

	static int queue(UserContext uc) throws Exception
	{
		return TestDB.rows(uc, "SELECT * FROM CS_SYNC").size();
	}

	@Test
	void quoteQueuedInAIsInBAfterSyncLoopRunsForAThenB() throws Exception
	{
		UserContext ucA = quoteDatabase("A1");
		UserContext ucB = database("B1");

		// The order matters: A's run uploads and empties its queue, and only then can B's run
		// download the quote.
		SyncLoop.main(args("A1"));
		SyncLoop.main(args("B1"));

		assertEquals(0, queue(ucA));
		assertEquals(List.of("Library|LED-1"), quote(ucB, "A1"));
		for (UserContext uc : new UserContext[] { ucA, ucB })
		{
			assertEquals("1", pref(uc, "LAST_SEQUENCE"));
			assertTrue(pref(uc, "LAST_COMPLETED") != null);
		}
		// TRIM strips column padding. B keeps one history row for A1's quote: table CHSC_Quote,
		// DBID A1, ID 1.
		assertEquals(List.of("A1|CHSC_Quote|A1|1"), TestDB.rows(ucB, "SELECT TRIM(SendingToDBID), TRIM(TransactionTable), TRIM(TransactionDBID), TransactionID FROM CS_SYNC_HISTORY WHERE TRIM(SendingToDBID) = 'A1'"));
		assertEquals(0, TestServer.queued("B1"));
	}

	@Test
	void deletionInAReachesBThroughTheContinuousLoop() throws Exception
	{
		UserContext ucA = quoteDatabase("A2");
		UserContext ucB = database("B2");
		SyncLoop.main(args("A2"));
		SyncLoop.main(args("B2"));
		assertEquals(1, quote(ucB, "A2").size());

		// The sixth value is DeleteIssued, so this queues a deletion of quote 1 after the rows
		// themselves are gone from A.
		TestDB.exec(ucA, "DELETE FROM CHSC_QuoteLine", "DELETE FROM CHSC_Quote",
			"INSERT INTO CS_SYNC VALUES ('@@@@ALL@@@@', 'CHSC_Quote', 'A2', 1, 0, 'Y', GetDate(), NULL, 'N', 1000)");
		String[] astrLoop = args("A2", "CSBSYNC=LOOP", "CSBNOWAIT=Y");
		Thread th = new Thread(() -> SyncLoopTest.main(astrLoop));
		th.start();
		// Polls up to 100 times at 100 ms (about 10 s) until A's queue drains, then stops the loop
		// thread.
		for (int n = 0; n < 100 && queue(ucA) > 0; n++)
			Thread.sleep(100);
		SyncLoop.stopTask();
		th.join(30000);
		// Restores bRun so that later SyncLoop.main calls in this run are not stopped.
		SyncLoop.bRun = true;
		assertEquals(0, queue(ucA));

		SyncLoop.main(args("B2", "CSBNOWAIT=Y"));
		assertEquals(List.of(), quote(ucB, "A2"));
		assertEquals(List.of(), TestDB.rows(ucB, "SELECT * FROM CHSC_QuoteLine WHERE DBID = 'A2'"));
	}

	@Test
	void downloadWithBadCRCIsNeitherAppliedNorAccepted() throws Exception
	{
		quoteDatabase("A3");
		UserContext ucB = database("B3");
		SyncLoop.main(args("A3"));
		// The server's file for B3 is corrupted after A3's upload. B's run must then apply
		// nothing, write no history, leave a status starting with "Sync cycle", and leave the
		// server's count for B3 unchanged.
		TestServer.corruptCRC("B3");
		int nQueued = TestServer.queued("B3");

		SyncLoop.main(args("B3"));
		assertEquals(List.of(), TestDB.rows(ucB, "SELECT * FROM CHSC_Quote"));
		assertEquals(List.of(), TestDB.rows(ucB, "SELECT * FROM CS_SYNC_HISTORY"));
		assertTrue(pref(ucB, "CLOUD_STATUS").startsWith("Sync cycle"));
		assertTrue(nQueued > 0);
		assertEquals(nQueued, TestServer.queued("B3"));
	}

	@Test
	void runsThatMayNotSyncSendNothing() throws Exception
	{
		UserContext ucStale = quoteDatabase("A4");
		// On a fresh database, a stored LAST_SEQUENCE of 5 leaves the queue unsent, and the
		// session reports the failure checked below.
		CS_SYNC_PREFERENCES.setPreference(ucStale.getAnyConnection(), "LAST_SEQUENCE", 5);
		ucStale.commit();
		SyncLoop.main(args("A4"));
		assertEquals(1, queue(ucStale));
		Session.newSession();
		assertEquals("java.lang.Exception: Unable to get server session.", Session.getInstance(ucStale).getRemoteStatus(true));

		UserContext ucOutside = quoteDatabase("X9");
		Session.newSession();
		assertEquals("Not configured for DBID", Session.getInstance(ucOutside).getRemoteStatus(true));
		Session.newSession();
		// An empty CSBURL gives "No URL for server" both as a status and as the exception message
		// from getDownloadCount.
		Session.setCSBURL("");
		assertEquals("No URL for server", Session.getInstance(ucOutside).getRemoteStatus(true));
		assertEquals("No URL for server", assertThrows(Exception.class, () -> Session.getInstance(ucOutside).getDownloadCount(true)).getMessage());
		Session.newSession();

		UserContext ucTick = quoteDatabase("A5");
		// A LAST_TICK one minute before database time also leaves the row queued and LAST_SEQUENCE
		// unset. Next come a run with CS_SYNC_ACTIVE=false and a run with an empty CLOUD_STATUS.
		CS_SYNC_PREFERENCES.setPreference(ucTick.getAnyConnection(), "LAST_TICK", ucTick.getDBTime().getTime() - 60000);
		ucTick.commit();
		SyncLoop.main(args("A5"));
		assertEquals(1, queue(ucTick));
		assertNull(pref(ucTick, "LAST_SEQUENCE"));

		CS_SYNC_PREFERENCES.setPreference(ucTick.getAnyConnection(), "LAST_TICK", 0);
		ucTick.commit();
		System.setProperty("CS_SYNC_ACTIVE", "false");
		try
		{
			SyncLoop.main(args("A5"));
		}
		finally
		{
			// Cleared in finally so the property does not leak into other tests even if main
			// throws.
			System.clearProperty("CS_SYNC_ACTIVE");
		}
		CS_SYNC_PREFERENCES.setPreference(ucTick.getAnyConnection(), "CLOUD_STATUS", "");
		ucTick.commit();
		SyncLoop.main(args("A5"));
		assertEquals(1, queue(ucTick));
		assertNull(pref(ucTick, "LAST_SEQUENCE"));
	}

	@Test
	void sessionsOfAnotherURLGoToItsServer() throws Exception
	{
		UserContext uc = database("Z1");
		Session.setCSBURL(TestServer.url());
		Session.newSession();
		assertEquals("Not configured for DBID", Session.getInstance(uc).getRemoteStatus(false));
		int nPort = TestServer.freePort();
		// A second server on a free port, configured for Z1, answers "Ready" where the shared
		// server answered "Not configured". So the new session follows the URL that was set before
		// newSession.
		new SyncServer(nPort, "Z1");
		Session.setCSBURL("http://127.0.0.1:" + nPort);
		Session.newSession();
		assertEquals("Ready", Session.getInstance(uc).getRemoteStatus(false));
		Session.newSession();
	}

	@Test
	void aKilledSessionEndsTheSendAndTheTaskFilesAreDeleted() throws Exception
	{
		UserContext uc = database("K1");
		for (int n = 1; n <= 3; n++)
			TestDB.exec(uc, "INSERT INTO CS_SYNC VALUES ('@@@@ALL@@@@', 'CHSC_Quote', 'K1', " + n + ", 0, 'N', GetDate(), NULL, 'N', 1000)");
		Session.setCSBURL(TestServer.url());
		Session.newSession();
		Session session = Session.getInstance(uc);
		session.getService(false);
		// A second session for K1, opened through another ServiceStub, kills the one held by
		// session. doSend then sends none of the three rows.
		new ServiceStub(TestServer.url(), -1).getSession("K1", 1, true);
		TempFile.setTempFileSubDirectory("OASIS_SYNC_K1");
		// The directory listing taken before the send must equal the one after it, so every task
		// file the send created was deleted.
		Set<String> hsBefore = Set.of(TempFile.getTempDirectoryFile().list());

		new Sender(uc, session).doSend();
		assertEquals(3, queue(uc));
		assertEquals(hsBefore, Set.of(TempFile.getTempDirectoryFile().list()));
		Session.one = null;
	}

	@Test
	void threadCountIsCappedByTheServer() throws Exception
	{
		UserContext uc = database("G1");
		Session.setCSBURL(TestServer.url());
		Session.newSession();
		Session session = Session.getInstance(uc);
		assertEquals("Ready", session.getRemoteStatus(false));
		// The server caps the count at 2, and a request of 0 becomes 1.
		session.setThreadCount(4);
		assertEquals(2, session.getThreadCount());
		session.setThreadCount(0);
		assertEquals(1, session.getThreadCount());
		Session.newSession();
	}

	@Test
	void performanceManagerDeadlines()
	{
		PerformanceManager pm = new PerformanceManager();
		// Day means hours 7 through 16 on the local clock; price lists may be sent only outside
		// those hours.
		int nHour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
		assertEquals(nHour >= 7 && nHour < 17, pm.isDay());
		assertEquals(!pm.isDay(), pm.isOkToSendPriceListsNow());
		// Adding 30000 ms before dividing by 60000 rounds to the nearest minute: 599400 ms left
		// gives 629400 / 60000 = 10.
		long nMinutes = (pm.getStopForBandwidth() - System.currentTimeMillis() + 30000) / 60000;
		assertEquals(pm.isDay() ? 10 : 30, nMinutes);
		pm.setForceRunTime(3);
		assertEquals(3, (pm.getStopForBandwidth() - System.currentTimeMillis() + 30000) / 60000);
	}

	@Test
	void watchdogAlertMailGoesToTheLog() throws Exception
	{
		Path log = Files.createTempFile("watchdog", ".log");
		MonitorThread mt = new MonitorThread();
		mt.strCLI = "SYNCLOOP DBKind H2";
		// Sends the debug log to a temp file so that the alert text from notifyStop can be read
		// back. The finally block points the log at stdout again.
		norian.util.Debug.getInstance().setLogfile(log.toString(), false);
		try
		{
			mt.notifyStop();
		}
		finally
		{
			norian.util.Debug.getInstance().setLogfile("/dev/stdout", true);
		}
		String str = Files.readString(log);
		assertTrue(str.contains("To: [sync-alerts@mail.example]") && str.contains("Subject: Sync stuck: ") && str.contains("CLI: SYNCLOOP DBKind H2"), str);
	}
}
