// Stand-in for the host's SQL window: runs a statement on the context and shows the rows it gives.
package istad.chs.dba;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class RunSQL
{
	/**
	 * A null context is the logged-in one.
	 */
	public static void activate(Component cmp, UserContext context)
	{
		UserContext uc = context == null ? UserLogin.getContext() : context;
		JDialog dlg = new JDialog(cmp instanceof Window ? (Window) cmp : SwingUtilities.getWindowAncestor(cmp), "Run SQL", Dialog.ModalityType.DOCUMENT_MODAL);
		JTextArea ta = new JTextArea("SELECT * FROM CS_SYNC_PREFERENCES", 5, 60);
		JTable table = new JTable();
		JButton cmdRun = new JButton("Run");
		cmdRun.addActionListener(e ->
		{
			try (Statement stmt = uc.getAnyConnection().createStatement())
			{
				DefaultTableModel model = new DefaultTableModel();
				if (stmt.execute(ta.getText()))
				{
					ResultSet res = stmt.getResultSet();
					for (int n = 1; n <= res.getMetaData().getColumnCount(); n++)
						model.addColumn(res.getMetaData().getColumnName(n));
					while (res.next())
					{
						Object[] ao = new Object[model.getColumnCount()];
						for (int n = 0; n < ao.length; n++)
							ao[n] = res.getObject(n + 1);
						model.addRow(ao);
					}
				}
				uc.commit();
				table.setModel(model);
			}
			catch (Exception ex)
			{
				Message.msg(dlg, "Run SQL", ex);
			}
		});
		dlg.getContentPane().add(new JScrollPane(ta), BorderLayout.PAGE_START);
		dlg.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		dlg.getContentPane().add(cmdRun, BorderLayout.PAGE_END);
		dlg.setSize(600, 400);
		dlg.setLocationRelativeTo(cmp);
		dlg.setVisible(true);
	}
}
