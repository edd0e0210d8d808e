/*
 * Shows a modal "catching up" dialog while synchronization drains at shutdown. activate builds and
 * centers it, and setValues starts a Checker thread before setVisible blocks the caller. Every 5
 * seconds the Checker counts queued CS_SYNC rows and asks the server for its download count. The
 * dialog is disposed when nothing is active, when SyncLoop has stopped, when polling throws, or
 * when the user presses Quit Anyway. Disposal also ends the polling loop.
 */
package ingen.oasis.cs.client;

import ingen.oasis.interapp.logging.LogEvent;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.sql.SQL;
import istad.swing.GUI;
import istad.util.StringExtras;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import norian.util.Debug;

public class ShutdownCatchup extends JDialog
{
UserContext context ;
Session session ;

/** Creates new form ShutdownCatchup */
public ShutdownCatchup ()
{
	setModal(true);
	initComponents();
}
/**
 * Because the dialog is modal, setVisible blocks until dispose is called. If setup throws, the
 * error is logged and the dialog is never shown.
 */
public static void activate()
{
ShutdownCatchup dlg = new ShutdownCatchup () ;
	try
	{
		dlg.setSize(400,340);
		GUI.centerWindowOnScreen(dlg);

		UserContext uc = UserLogin.getContext() ;

		dlg.setValues(uc);
		
		dlg.setVisible(true) ;
	}
	catch (Exception ex)
	{
		Debug.getInstance().log(ex);
	}
}
void setValues (UserContext _context) throws Exception
{
	context = _context ;
	// pack in initComponents has already made the dialog displayable, so the Checker loop runs
	// even before setVisible.
	Thread th = new Thread (new Checker()) ;
	th.start();
}
public class Checker implements Runnable
{
@Override
public void run()
{
	try
	{
		// The loop ends once the dialog has been disposed, or when refresh or sleep throws, which
		// logs the error and closes the dialog.
		while (isDisplayable())
		{
			refresh();
			Thread.sleep(5000);
		}
		
	}
	catch (Exception ex)
	{
		Debug.getInstance().log(ex);
		LogEvent.getInstance().logException_GUI(context, ex);
		dispose();
	}
}
}
/**
 * The session is fetched on the first refresh, not when the dialog is built.
 */
void refresh () throws Exception
{
	if (session == null)
	{
		session = Session.getInstance(context);
	}
	int nSending = SQL.getInt(context.getAnyConnection(), "SELECT COUNT(*) FROM CS_SYNC");
	
	// A negative count or blank local status is treated as no sync in progress, and the dialog
	// closes.
	if (nSending < 0 || StringExtras.isBlankNULL(session.getLocalStatus()))
	{
		lblSend.setText("inactive");
		lblReceive.setText("inactive");
		dispose();
	}
	else
	{
		lblSend.setText("Queued " + nSending);
		// Passing true forces a server session; any error from it ends the Checker and closes the
		// dialog.
		lblReceive.setText("Queued " + session.getDownloadCount(true));
	}
	// The commit ends the read transaction, so the next poll sees current rows.
	context.commit();
	
	// Even after the labels are updated, the dialog closes once SyncLoop is no longer running.
	if (SyncLoop.isRunning() == false)
	{
		dispose();
	}
}
@SuppressWarnings("unchecked")
// <editor-fold defaultstate="collapsed" desc="Generated Code">
private void initComponents()
{

        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jPanel2 = new JPanel();
        lblBG_IMAGE = new JLabel();
        lblSend = new JLabel();
        lblReceive = new JLabel();

        // Closing the window disposes it, and the Checker then exits on its next isDisplayable
        // check.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Catching up  ....");
        setModal(true);

        jButton1.setText("Quit Anyway");
        jButton1.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton1);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setBackground(new Color(255, 255, 255));

        lblBG_IMAGE.setIcon(new ImageIcon(getClass().getResource("/ingen/oasis/cs/client/Cloud.png"))); // NOI18N

        lblSend.setText("Send");

        lblReceive.setHorizontalAlignment(SwingConstants.TRAILING);
        lblReceive.setText("Receive");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(38, 38, 38)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 108, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblReceive, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(lblSend, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 108, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(104, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGap(0, 22, Short.MAX_VALUE)
                    .addComponent(lblBG_IMAGE)
                    .addGap(0, 22, Short.MAX_VALUE)))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(110, Short.MAX_VALUE)
                .addComponent(lblSend)
                .addGap(46, 46, 46)
                .addComponent(lblReceive)
                .addGap(83, 83, 83))
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGap(0, 26, Short.MAX_VALUE)
                    .addComponent(lblBG_IMAGE)
                    .addGap(0, 26, Short.MAX_VALUE)))
        );

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>

/**
 * Quit Anyway only disposes the dialog; nothing here stops the sync threads.
 */
private void jButton1ActionPerformed(ActionEvent evt)
{
	dispose();
}

// Variables declaration - do not modify
private JButton jButton1;
private JPanel jPanel1;
private JPanel jPanel2;
private JLabel lblBG_IMAGE;
private JLabel lblReceive;
private JLabel lblSend;

}
