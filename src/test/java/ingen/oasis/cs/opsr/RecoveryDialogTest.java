/*
 * Drives the OOPSRecover feature through its Swing dialogs from start to finish. Quote 1 of
 * database R1 is synced twice, first as created and then as 'Library v2', which leaves two
 * revisions in cloud history; it is then damaged locally. The feature runs on its own thread while
 * the test finds the dialog, previews the first listed revision, restores it and answers each
 * confirmation. The test then checks that the editor was closed and that the project and its line
 * are back. A second run on quote 99, which has no history, checks the no-revisions message and
 * Cancel.
 */
package ingen.oasis.cs.opsr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.cs.Gui;
import ingen.oasis.cs.TestDB;
import ingen.oasis.cs.client.BatchSyncTest;
import ingen.oasis.cs.client.Session;
import ingen.oasis.cs.client.SyncLoop;
import ingen.oasis.cs.data.CS_SYNC;
import ingen.oasis.cs.data.Trigger;
import ingen.oasis.cs.feature.OOPSRecover;
import ingen.oasis.quotes2.data.QUOTELINE;
import ingen.oasis.quotes2.editor.IAnyEditor;

import istad.chs.UserContext;
import istad.chs.data._CHSC_QUOTE;
import istad.sql.DBObject;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class RecoveryDialogTest
{
	/** An editor window of the quote, as the host opens one. */
	static class Editor extends JFrame implements IAnyEditor
	{
		/**
		 * The button is passed as the feature's component, as the host would pass the command that
		 * was pressed.
		 */
		JButton cmd = new JButton("Recover from Cloud");
		/**
		 * Set only by closeWindow, so the test can see that a restore closed the editor showing
		 * the quote.
		 */
		boolean bClosed = false;

		Editor()
		{
			getContentPane().add(cmd);
		}

		@Override
		public boolean closeWindow()
		{
			bClosed = true;
			dispose();
			return true;
		}
	}

	/**
	 * The quote is read from a SELECT of constants, so it can name a QuoteID with no row, such as
	 * 99. The feature runs on a new thread because its dialogs are modal and would block the test
	 * thread that must answer them.
	 */
	static Thread recover(Editor ed, UserContext uc, int nQuoteID) throws Exception
	{
		_CHSC_QUOTE quote;
		try (ResultSet res = uc.getAnyConnection().createStatement().executeQuery("SELECT 'R1' DBID, " + nQuoteID + " QuoteID, '' Project"))
		{
			res.next();
			quote = new _CHSC_QUOTE(res);
		}
		Thread th = new Thread(() -> new OOPSRecover().action(new FeatureAction(ed.cmd, new DBObject[] { new QUOTELINE(quote) }, uc)));
		th.start();
		return th;
	}

	@Test
	void recoveryListsRevisionsPreviewsAndRestores() throws Exception
	{
		UserContext uc = BatchSyncTest.quoteDatabase("R1");
		SyncLoop.main(BatchSyncTest.args("R1"));
		TestDB.exec(uc, "UPDATE CHSC_Quote SET Project = 'Library v2'");
		// Requeues the edited quote so the next SyncLoop run sends it again, giving the server a
		// second revision.
		new Trigger().sendAll(uc.getAnyConnection(), CS_SYNC.SENDING_TO_ALL);
		uc.commit();
		SyncLoop.main(BatchSyncTest.args("R1", "CSBNOWAIT=Y"));
		// The local copy is changed and its lines deleted so that the restored values can be told
		// apart from the current ones.
		TestDB.exec(uc, "UPDATE CHSC_Quote SET Project = 'Broken'", "DELETE FROM CHSC_QuoteLine");
		Session.newSession();

		// MouseEvent's initializer takes the toolkit lock, so it runs here and not while the dialog opens under the pointer
		Class.forName(MouseEvent.class.getName());
		Editor ed = new Editor();
		Thread th = recover(ed, uc, 1);
		JDialog dlg = (JDialog) Gui.window("Restore revision from Cloud History");
		Gui.waitFor(() -> Gui.find(dlg, Revision.class).size() == 2, "two revisions");
		Revision r = Gui.find(dlg, Revision.class).get(0);
		// The click is delivered on the event thread by calling the row's own mouse listeners with
		// a click count of 1.
		SwingUtilities.invokeLater(() ->
		{
			for (MouseListener ml : r.getMouseListeners())
				ml.mouseClicked(new MouseEvent(r, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		JTextArea ta = Gui.find(dlg, JTextArea.class).get(0);
		// The preview of the first revision shows project Library followed by a newline, so it is
		// the original revision and not 'Library v2'.
		Gui.waitFor(() -> ta.getText().startsWith("QUOTE: 1  Library\n"), "preview");
		assertTrue(ta.getText().contains("LED-1"), ta.getText());

		Gui.click(Gui.button(dlg, "Restore: "));
		Gui.answer("Recover transaction?", "Restore");
		Gui.answer("Transaction recovered", "OK");
		// The join is bounded at 10 seconds; the thread must have ended once the last dialog was
		// answered.
		th.join(10000);
		assertFalse(th.isAlive());
		assertTrue(ed.bClosed);
		// A single joined row proves that both the project value and the deleted line were
		// restored.
		assertEquals(List.of("Library|LED-1"), TestDB.rows(uc, "SELECT q.Project, l.PartNumber FROM CHSC_Quote q JOIN CHSC_QuoteLine l ON l.QuoteID = q.QuoteID"));

		th = recover(new Editor(), uc, 99);
		// For a missing quote the message names the key as table:DBID:QuoteID, here
		// CHSC_Quote:R1:99.
		assertTrue(Gui.answer("No revisions found.", "OK").contains("CHSC_Quote:R1:99"));
		Gui.click(Gui.button(Gui.window("Restore revision from Cloud History"), "Cancel"));
		th.join(10000);
		assertFalse(th.isAlive());
		Session.newSession();
	}
}
