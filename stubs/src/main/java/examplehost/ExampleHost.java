// Stand-in for the host program that loads the plug-in: logs in from the same switches as SYNCLOOP, boots the
// plug-ins found as services of ingen.oasis.core.IBoot and uses what they registered, in one window.
package examplehost;

import ingen.oasis.batch.service.Database;
import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.DropActions;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.IBoot;
import ingen.oasis.core.IDropAction;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.cs.client.Receiver;
import ingen.oasis.cs.client.Session;
import ingen.oasis.cs.client.SyncSlave_dialog;
import ingen.oasis.cs.feature.OOPSRecover;
import ingen.oasis.interapp.supervisor.CS;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.data._CHSC_QUOTE;
import istad.sql.DBObject;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.ServiceLoader;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.WindowConstants;

import norian.sql.raw.RawConnect;
import norian.util.CLI;

public class ExampleHost extends JFrame
{
	UserContext context;
	DefaultListModel<_CHSC_QUOTE> model = new DefaultListModel<>();
	JList<_CHSC_QUOTE> list = new JList<>(model);

	public static void main(String[] args) throws Exception
	{
		RawConnect.getInstance().setConnectAutoQuery(SystemIntalizer.strAuthenticate);
		UserContext context = new OASISUserContext(new Database(new CLI(args)));
		UserLogin.setContext(context);
		for (IBoot boot : ServiceLoader.load(IBoot.class))
			boot.registerFeatures(new BootSequence());
		CS.getFactory().slaveSyncCheck(context);
		CS.getFactory().startCloudBGTask();
		SwingUtilities.invokeLater(() -> new ExampleHost(context).setVisible(true));
	}

	public ExampleHost(UserContext context)
	{
		super("OASIS example host");
		this.context = context;
		JPanel pnlCommands = new JPanel();
		pnlCommands.add(command("Cloud status", () -> CS.getFactory().viewCloudStatus(this)));
		pnlCommands.add(command("Recover from Cloud", () -> recover(list, list.getSelectedValuesList())));
		pnlCommands.add(command("Open", () -> new QuoteEditor(list.getSelectedValue()).setVisible(true)));
		pnlCommands.add(command("Sync slave", this::syncSlave));
		pnlCommands.add(command("Refresh", this::loadQuotes));
		getContentPane().add(pnlCommands, BorderLayout.PAGE_START);
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		list.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2 && list.getSelectedValue() != null)
					new QuoteEditor(list.getSelectedValue()).setVisible(true);
			}
		});
		setTransferHandler(new DropHandler());
		list.setTransferHandler(getTransferHandler());
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				CS.getFactory().shutdownCatchUp();
				System.exit(0);
			}
		});
		loadQuotes();
		setSize(700, 400);
		setLocationRelativeTo(null);
	}

	JButton command(String strName, Runnable r)
	{
		JButton cmd = new JButton(strName);
		cmd.addActionListener(e -> r.run());
		return cmd;
	}

	void loadQuotes()
	{
		model.clear();
		try (Statement stmt = context.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery("SELECT DBID, QuoteID, Project FROM CHSC_Quote ORDER BY DBID, QuoteID"))
		{
			while (res.next())
				model.addElement(new _CHSC_QUOTE(res));
			context.commit();
		}
		catch (Exception ex)
		{
			Message.msg(this, "Quotes", ex);
		}
	}

	/**
	 * The feature runs on the selection, as the host calls a feature.
	 */
	void recover(Component cmp, List<_CHSC_QUOTE> alSelected)
	{
		new OOPSRecover().action(new FeatureAction(cmp, alSelected.toArray(new DBObject[0]), context));
		loadQuotes();
	}

	/**
	 * The sync slave dialog shows what a Receiver run logs.
	 */
	void syncSlave()
	{
		SyncSlave_dialog dlg = new SyncSlave_dialog(this);
		dlg.setSize(500, 300);
		dlg.setLocationRelativeTo(this);
		new Thread(() ->
		{
			try
			{
				Session session = Session.getInstance(context);
				session.getService(false);
				new Receiver(context, session, dlg).doReceive();
				session.closeSession();
				dlg.setLocalStatus("Receive complete");
			}
			catch (Exception ex)
			{
				dlg.setLocalStatus("Error: " + ex);
			}
		}).start();
		dlg.setVisible(true);
	}

	/**
	 * Files dropped on the window go to each registered drop action.
	 */
	class DropHandler extends TransferHandler
	{
		@Override
		public boolean canImport(TransferSupport ts)
		{
			return ts.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
		}

		@Override
		@SuppressWarnings("unchecked")
		public boolean importData(TransferSupport ts)
		{
			boolean bUsed = false;
			try
			{
				for (File file : (List<File>) ts.getTransferable().getTransferData(DataFlavor.javaFileListFlavor))
				{
					for (IDropAction action : DropActions.getInstance().getActions())
						bUsed |= action.gotDropped(context, ExampleHost.this, null, file);
				}
			}
			catch (Exception ex)
			{
				Message.msg(ExampleHost.this, "Drop", ex);
			}
			loadQuotes();
			return bUsed;
		}
	}

	/**
	 * An editor window of one quote: its lines, and the commands the host offers on it.
	 */
	class QuoteEditor extends JFrame implements ingen.oasis.quotes2.editor.IAnyEditor
	{
		QuoteEditor(_CHSC_QUOTE quote)
		{
			super("Quote " + quote);
			DefaultListModel<String> modelLines = new DefaultListModel<>();
			try (PreparedStatement stmt = context.getAnyConnection().prepareStatement("SELECT PartNumber, BaseQuantity FROM CHSC_QuoteLine WHERE DBID = ? AND QuoteID = ?"))
			{
				stmt.setString(1, quote.getDBID());
				stmt.setInt(2, quote.getQuoteID());
				ResultSet res = stmt.executeQuery();
				while (res.next())
					modelLines.addElement(res.getString(1) + "  x" + res.getInt(2));
				context.commit();
			}
			catch (Exception ex)
			{
				Message.msg(ExampleHost.this, "Quote", ex);
			}
			JButton cmdRecover = new JButton("Recover from Cloud");
			cmdRecover.addActionListener(e -> recover(cmdRecover, List.of(quote)));
			getContentPane().add(cmdRecover, BorderLayout.PAGE_START);
			getContentPane().add(new JScrollPane(new JList<>(modelLines)), BorderLayout.CENTER);
			setSize(400, 300);
			setLocationRelativeTo(ExampleHost.this);
		}

		@Override
		public boolean closeWindow()
		{
			dispose();
			return true;
		}
	}
}
