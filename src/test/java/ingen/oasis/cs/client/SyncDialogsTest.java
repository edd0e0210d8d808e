/*
 * Drives the sync dialogs with Gui. Each dialog is opened on its own thread or through
 * invokeLater, then found by title and clicked, and the database is read afterwards to check what
 * the clicks did. The static Session URL and session are set before a dialog opens and reset after
 * it.
 */
package ingen.oasis.cs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.cs.Gui;
import ingen.oasis.cs.TestDB;
import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;

import istad.chs.UserContext;
import istad.chs.UserLogin;

import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import syncserver.TestServer;

public class SyncDialogsTest
{
	static List<String> prefs(UserContext uc) throws Exception
	{
		// The || operator joins name and value, and ORDER BY fixes the order that the list
		// comparisons depend on. An empty value shows as "NAME=".
		return TestDB.rows(uc, "SELECT VarName || '=' || VarValue FROM CS_SYNC_PREFERENCES WHERE VarName IN ('CLOUD_STATUS', 'LAST_SEQUENCE', 'LAST_COMPLETED') ORDER BY VarName");
	}

	static String count(UserContext uc) throws Exception
	{
		return TestDB.rows(uc, "SELECT COUNT(*) FROM CS_SYNC").get(0);
	}

	@Test
	void statusDialogStartsShowsPartnersAndStopsSync() throws Exception
	{
		UserContext uc = TestDB.create("S1");
		// A second connection for the test's own reads.
		UserContext ucRead = uc.cloneNewConnection();
		TestDB.exec(uc, "INSERT INTO CHSC_Quote (DBID, QuoteID, Project) VALUES ('S1', 1, 'Library')");
		CS_SYNC_PREFERENCES.setPreference(uc.getAnyConnection(), "LAST_TICK", uc.getDBTime().getTime());
		uc.commit();
		Session.setCSBURL(TestServer.url());
		Session.newSession();
		// activate must return once the dialog is closed; the join and isAlive check at the end
		// verify this.
		Thread th = new Thread(() -> SyncStatus_dialog.activate(new JFrame(), uc));
		th.start();
		JDialog dlg = (JDialog) Gui.window("Cloud Sync Status ...");
		assertTrue(Gui.labels(dlg).contains("Cloud services not setup"));

		// Start sync must queue the quote as one CS_SYNC row, change the status, and leave a live
		// thread named "Cloud Sync".
		Gui.click(Gui.button(dlg, "Start sync"));
		Gui.waitFor(() -> Gui.labels(dlg).stream().anyMatch(s -> s.startsWith("Configured - ready to start")), "started");
		assertEquals("1", count(ucRead));
		assertTrue(Gui.labels(dlg).contains("Queued 1"));
		assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("Cloud Sync") && t.isAlive()));

		JTabbedPane tabs = Gui.find(dlg, JTabbedPane.class).get(0);
		// After the second tab is selected, the table must fill to one row for each NETWORK entry,
		// and every database cell must be one of them.
		SwingUtilities.invokeLater(() -> tabs.setSelectedIndex(1));
		JTable table = Gui.find(dlg, JTable.class).get(0);
		Gui.waitFor(() -> table.getRowCount() == TestServer.NETWORK.length, "audit rows");
		for (int n = 0; n < table.getRowCount(); n++)
			assertTrue(Arrays.asList(TestServer.NETWORK).contains(table.getValueAt(n, AuditModel.COL_DATABASE)));

		List<String> alBefore = prefs(ucRead);
		Gui.click(Gui.button(dlg, "Stop sync"));
		// Cancel leaves the queue and the preferences untouched. Yes then empties the queue and
		// all three preferences, and the status returns to "Cloud services not setup".
		Gui.answer("Stop sync?!!", "Cancel");
		assertEquals("1", count(ucRead));
		assertEquals(alBefore, prefs(ucRead));

		Gui.click(Gui.button(dlg, "Stop sync"));
		Gui.answer("Stop sync?!!", "Yes");
		Gui.waitFor(() -> Gui.labels(dlg).contains("Cloud services not setup"), "stopped");
		assertEquals("0", count(ucRead));
		assertEquals(List.of("CLOUD_STATUS=", "LAST_COMPLETED=", "LAST_SEQUENCE="), prefs(ucRead));

		Gui.click(Gui.button(dlg, "Close"));
		th.join(10000);
		assertFalse(th.isAlive());
		// Restores bRun after Stop sync so that later SyncLoop runs are not stopped.
		SyncLoop.bRun = true;
	}

	@Test
	void shutdownCatchupShowsQueuedCountsAndClosesWithoutACycle() throws Exception
	{
		UserContext uc = TestDB.create("S2");
		TestDB.exec(uc, "INSERT INTO CS_SYNC VALUES ('@@@@ALL@@@@', 'CHSC_Quote', 'S2', 1, 0, 'N', GetDate(), NULL, 'N', 1000)",
			"INSERT INTO CS_SYNC VALUES ('@@@@ALL@@@@', 'CHSC_Quote', 'S2', 2, 0, 'N', GetDate(), NULL, 'N', 1000)",
			"INSERT INTO CS_SYNC_PREFERENCES VALUES ('CLOUD_STATUS', 'Sync cycle last completed')");
		UserLogin.setContext(uc);
		Session.setCSBURL(TestServer.url());
		Session.newSession();
		// With two rows queued and a completed status, activate must finish within 20 s without
		// any input. It shows the local count (2) and the server's count for S2.
		Thread th = new Thread(ShutdownCatchup::activate);
		th.start();
		th.join(20000);
		assertFalse(th.isAlive());
		// reduce keeps the last ShutdownCatchup in getWindows order.
		Window dlg = Arrays.stream(Window.getWindows()).filter(w -> w instanceof ShutdownCatchup).reduce((a, b) -> b).orElseThrow();
		List<String> alLabels = Gui.labels((ShutdownCatchup) dlg);
		assertTrue(alLabels.contains("Queued 2") && alLabels.contains("Queued " + TestServer.queued("S2")), alLabels.toString());
		// Waits until no thread's stack holds a Checker frame, which means the polling thread has
		// ended.
		Gui.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
			.noneMatch(f -> f.getClassName().equals(ShutdownCatchup.Checker.class.getName())), "the end of the polling thread");
		Session.newSession();
	}

	@Test
	void syncSlaveDialogShowsStatusLinesAndOpensTheSQLWindow() throws Exception
	{
		UserLogin.setContext(TestDB.create("A"));
		SyncSlave_dialog dlg = new SyncSlave_dialog(new JFrame());
		dlg.setLocalStatus("Receiving A-1");
		dlg.setLocalStatus("Receive complete");
		SwingUtilities.invokeLater(() -> dlg.setVisible(true));
		Gui.window("Sync Slave Initial Download");
		// Each status line is appended with its own newline.
		assertEquals("Receiving A-1\nReceive complete\n", Gui.find(dlg, JTextArea.class).get(0).getText());

		Gui.click(Gui.button(dlg, "Run SQL"));
		Window w = Gui.window("Run SQL");
		Gui.click(Gui.button((Container) w, "Run"));
		JTable table = Gui.find((Container) w, JTable.class).get(0);
		// The test clicks Run with whatever query the window already holds, and only waits for a
		// two-column result.
		Gui.waitFor(() -> table.getColumnCount() == 2, "the query's columns");
		SwingUtilities.invokeLater(w::dispose);
		Gui.click(Gui.button(dlg, "Close"));
		Gui.waitFor(() -> !dlg.isShowing(), "closing");
	}
}
