/*
 * Checks how the plug-in hooks into the host. Booting through either entry form must replace the
 * supervisor CS factory with the plug-in's, register SYNCLOOP as a command and add a DropAction.
 * The DropAction must apply a transaction file exported from database A to database B and refuse
 * other files. Once a CS object has answered isSyncTriggerActive, later changes to CLOUD_STATUS do
 * not change its answer.
 */
package ingen.oasis.interapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.DropActions;
import ingen.oasis.core.awi.IBootSequence;
import ingen.oasis.cs.Boot;
import ingen.oasis.cs.Gui;
import ingen.oasis.cs.TestDB;
import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;
import ingen.oasis.cs.data.OTXNTest;
import ingen.oasis.cs.interapp.DropAction;

import istad.chs.UserContext;

import java.io.File;
import java.sql.Connection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

public class PluginTest
{
	@Test
	void bootRegistersFactoryDropActionAndSyncLoop()
	{
		// Each pass boots through one of the two entry forms: the BootSequence class and an
		// anonymous IBootSequence.
		for (Runnable r : new Runnable[] { () -> new Boot().registerFeatures(new BootSequence()), () -> new Boot().registerFeatures(new IBootSequence() {}) })
		{
			// The factory, the command map and the drop actions are static and shared, so they are
			// reset before each boot. Without the reset, the second pass could pass on what the
			// first pass registered.
			ingen.oasis.interapp.supervisor.CS.setFactory(new ingen.oasis.interapp.supervisor.CS());
			CLI.hmCommands.clear();
			DropActions.getInstance().getActions().clear();
			r.run();
			assertTrue(ingen.oasis.interapp.supervisor.CS.getFactory() instanceof ingen.oasis.cs.interapp.CS);
			assertEquals("ingen.oasis.cs.client.SyncLoop", CLI.hmCommands.get("SYNCLOOP"));
			// Because the list was cleared, index 0 is the action added by this boot.
			assertTrue(DropActions.getInstance().getActions().get(0) instanceof DropAction);
		}
	}

	@Test
	void dropActionAppliesOtxnFilesOnly() throws Exception
	{
		UserContext ucA = TestDB.create("A");
		TestDB.exec(ucA, "INSERT INTO CHSC_Quote (DBID, QuoteID, Project) VALUES ('A', 1, 'Library')");
		File file = OTXNTest.export(ucA);
		UserContext ucB = TestDB.create("B");

		// gotDropped runs on another thread because it shows a message that this thread must
		// answer. Its checked exceptions are wrapped because supplyAsync takes a Supplier.
		CompletableFuture<Boolean> f = CompletableFuture.supplyAsync(() ->
		{
			try
			{
				return new DropAction().gotDropped(ucB, null, null, file);
			}
			catch (Exception ex)
			{
				throw new RuntimeException(ex);
			}
		});
		// The message shows the applied project and the database it came from, here Library and A.
		assertTrue(Gui.answer("Applied transaction", "OK").contains("Library\nFROM A"));
		assertTrue(f.get());
		assertEquals(List.of("A|1|Library"), TestDB.rows(ucB, "SELECT DBID, QuoteID, Project FROM CHSC_Quote"));
		// A file that is not a transaction export must return false.
		assertFalse(new DropAction().gotDropped(ucB, null, null, File.createTempFile("other", ".txt")));
	}

	@Test
	void syncTriggerActiveFollowsCloudStatusOnceThenStays() throws Exception
	{
		UserContext uc = TestDB.create("A");
		Connection conn = uc.getAnyConnection();
		ingen.oasis.cs.interapp.CS cs = new ingen.oasis.cs.interapp.CS();
		assertFalse(cs.isSyncTriggerActive(conn));
		CS_SYNC_PREFERENCES.setPreference(conn, "CLOUD_STATUS", "Configured - ready to start");
		uc.commit();
		// The same object still answers false after the status is set, so its first answer is
		// kept.
		assertFalse(cs.isSyncTriggerActive(conn));
		// A new object reads the configured status and answers true, and setting the status back
		// to empty does not change that answer.
		cs = new ingen.oasis.cs.interapp.CS();
		assertTrue(cs.isSyncTriggerActive(conn));
		CS_SYNC_PREFERENCES.setPreference(conn, "CLOUD_STATUS", "");
		uc.commit();
		assertTrue(cs.isSyncTriggerActive(conn));
	}
}
