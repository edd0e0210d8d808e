/*
 * Shows a modal dialog listing one record's cloud revision history, previews a chosen revision and
 * can write it back locally. activate builds the dialog and calls setValues, which asks the
 * session's service for History entries and adds one Revision panel for each. Clicking a panel
 * calls select, which starts a Shower thread to download the revision and render it into the text
 * area, recording it in rShowing. restore then reapplies that previewed revision once the
 * enclosing editor window, if any, agrees to close.
 */
package ingen.oasis.cs.opsr;

import ingen.oasis.cs.client.Session;
import ingen.oasis.cs.client.stub.History;
import ingen.oasis.cs.data.OTXN;
import ingen.oasis.quotes2.editor.IAnyEditor;

import istad.chs.UserContext;
import istad.swing.GUI;
import istad.swing.Message;
import istad.swing.Question;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class Recovery_dialog extends javax.swing.JDialog
{
	/**
	 * Taken from the context in setValues and shared by the Shower thread and restore for their
	 * downloads.
	 */
	Session			session;
	Component 	    cmpParent;
	/**
	 * Stays null when the service is unavailable, which activate reports as no revisions.
	 */
	History 	    history[];
	UserContext		context;
	
	/** ACTIVATE
	 * 
	 */
	public static void activate(Component 	    cmp, 
								UserContext		context,
								String			strTable,
								String			strDBID,
								int				nTransactionID)
	{
		try
		{		
			Recovery_dialog dlg = null;
			
			// A dialog ancestor is preferred over a frame as owner; with neither, dlg stays null
			// and nothing is shown.
			if (GUI.locateJDialog(cmp) != null)
				dlg = new Recovery_dialog(GUI.locateJDialog(cmp));
			
			else if (GUI.locateJFrame(cmp) != null)
				dlg = new Recovery_dialog(GUI.locateJFrame(cmp));
			
			if (dlg != null)
			{
				dlg.cmpParent = cmp;
				
				try
				{
					dlg.setValues(context, strTable, strDBID, nTransactionID);
				}
				catch (Exception ex)
				{
					// A failed first load is retried once on a fresh session; a second failure
					// reaches the outer catch and its error message.
					Session.newSession();
					dlg.setValues(context, strTable, strDBID, nTransactionID);
				}
				
				// The dialog still opens after this message, with an empty list.
				if (dlg.history == null || dlg.history.length == 0)
					Message.msg(cmp, 
							     "No revisions found.", 
							     "No revisions found for transaction.\n\n" + 
							     strTable + ":" + strDBID + ":" + nTransactionID);

				dlg.setSize(800, 600);
				GUI.centerWindowOnWindow(dlg, cmp);
				// The restore button stays hidden until Shower has loaded a revision; the dialog
				// is modal, so setVisible blocks until it is disposed.
				dlg.cmdRestore.setVisible(false);
				dlg.setVisible(true);
			}
		}
		catch (Exception ex)
		{
			Message.msg(cmp, "Error recovering transaction.", ex);
		}
	}	
	
	void setValues(UserContext		context,
				   String			strTable, 
				   String			strDBID,
				   int   			nTransactionID) throws Exception
	{
		this.context = context;
		this.session = Session.getInstance(context);
		context.commit();

		// With no service the user is told and history stays null, so activate then also shows its
		// no-revisions message.
		if (session.getService(true) == null)
			Message.msg(null, 
							"Recover from cloud not available", 
							"Recover from cloud not available at this time. Contact OASIS support for help.");
		else
		{
			history = session.getService(true).getTransactionHistory(strTable, strDBID, nTransactionID);
							
			if (history != null)
				for (History h : history)
					pnlRevisions.add(new Revision(this, h));
		}
			
		context.commit();
	}

	/** Select a single revision
	 * @param h
	 */
	public void select(History h)
	{
		// Every child of pnlRevisions is cast to Revision, so only Revision panels may be added to
		// it; the match is by History reference, giving the chosen panel a cyan background and the
		// rest light gray.
		for (Component cmp : pnlRevisions.getComponents())
		{
			Revision r = (Revision)cmp;
			
			if (r.h == h)
			{
				r.setBackground(Color.cyan);
				displayTransaction(r);
			}
			else
				r.setBackground(Color.lightGray);
		}
	}
	
	/** Display a transaction
	 * 
	 */
	void displayTransaction(Revision r)
	{		
		// At most one download thread runs; a click while it is alive recolours the panels but
		// starts no new preview.
		if (th == null || th.isAlive() == false)
		{
			th = new Thread(new Shower(r));
			th.start();			
		}
	}
	Thread	  th        = null;
	/**
	 * Written by the Shower thread and read by restore on the event thread, hence volatile; null
	 * whenever no preview has finished loading.
	 */
	volatile Revision  rShowing  = null;
	
	/** Thread that downloads and shows a transaction
	 * 
	 */
	public class Shower implements Runnable
	{
		Revision r;
		
		public Shower(Revision r)
		{
			this.r = r;
		}
		
		@Override
		public void run() 
		{
			try
			{
				// Clearing rShowing first makes restore do nothing while a download is under way
				// or after it fails.
				rShowing = null;
				cmdRestore.setVisible(false);
				ta.setText("Downloading ...");
				// getFile caches the download in the Revision, so restore later reuses the same
				// temp file without fetching again.
				File file = r.getFile(session);
				
				if (file == null)
					Message.msg(Recovery_dialog.this, 
										"Error downloading history", 
										"Zero length file");
				else
				{
					StringWriter 	sw = new StringWriter();
					try (PrintWriter 				pw = new PrintWriter(sw))
					{
						try
						{
							// The OTXN is built here only for its text, which it writes through pw
							// into sw; an UnsupportedOperationException is ignored, so whatever
							// was written before it is still shown.
							new OTXN(null, file, pw);
						}
						catch (UnsupportedOperationException ex)
						{
						}
					}
				
					ta.setText(sw.toString());
					ta.setCaretPosition(0);
					// Only now does restore have a revision to act on; the button label carries
					// the revision's formatted date.
					rShowing = r;
					cmdRestore.setText("Restore: " + r.getDescription());
					cmdRestore.setVisible(true);
				}
			}
			catch (Exception ex)
			{
				Message.msg(Recovery_dialog.this, "Error showing cloud revision", ex);
			}
		}
	}
	
	/** Restore current transaction
	 * 
	 */
	void restore()
	{
		if (rShowing != null)
		{
			try
			{
				String strRC = 
				Question.question(this, 
								   "Recover transaction?", 
								   "The current transaction will be replaced with the contents of the " + 
								   "transaction showing in the preview. Continue?", 
								   "Restore", 
								   "Cancel");
		
				if (strRC != null && strRC.equals("Restore"))
				{
					/////////////////////////////////////////////////////////////////
					// ATTEMPT TO CLOSE ANY WINDOW USING THIS TRANSACTION
					/////////////////////////////////////////////////////////////////

					cmpParent = GUI.locateJFrame(cmpParent);
					// An editor frame holding this record must close before its data is replaced;
					// if it refuses, restore stops.
					if (cmpParent instanceof IAnyEditor)
					{
						IAnyEditor ed = (IAnyEditor)cmpParent;
						if (ed.closeWindow() == false)
						{
							Message.msg(this, 
										 "Unable to restore transaction", 
										 "Must close project window first");
							return;
						}
					}
					
					/////////////////////////////////////////////////////////////////
					// Go ahead and restore ...
					/////////////////////////////////////////////////////////////////

					File file = rShowing.getFile(session);
					
					if (file == null)
						Message.msg(this, 
							    		 "Error downloading history", 
							    		 "Zero length file");
					else
					{
						// Building the OTXN with the user context applies the downloaded file, as
						// a dropped .otxn file is applied, and the commit keeps the change before
						// the dialog disposes itself.
						OTXN o = new OTXN(null, file, context);
						context.commit();
						
			    		Message.msg(this, 
			    				 	 "Transaction recovered", 
			    				 	 "Please open the transaction and review." +
			    				 	 "\n\n" + o.getDescription());	
			    		dispose();
					}
				}
			}
			catch (Exception ex)
			{
				Message.msg(this, "Error restoring transaction", ex);
			}
		}
	}
	
    public Recovery_dialog(JDialog parent) 
    {
        super(parent, true);
        initComponents();
    }

    public Recovery_dialog(JFrame parent) 
    {
        super(parent, true);
        initComponents();
    }

    private void initComponents() 
    {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        cmdCancel = new javax.swing.JButton();
        cmdRestore = new javax.swing.JButton();
        jSplitPane1 = new javax.swing.JSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel2 = new javax.swing.JPanel();
        pnlRevisions = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        ta = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Restore revision from Cloud History");
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        cmdRestore.setText("Restore:  ");
        cmdRestore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdRestoreActionPerformed(evt);
            }
        });

        jPanel1.add(cmdRestore);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jSplitPane1.setDividerLocation(200);
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        pnlRevisions.setLayout(new javax.swing.BoxLayout(pnlRevisions, javax.swing.BoxLayout.Y_AXIS));

        jPanel2.add(pnlRevisions);

        jScrollPane1.setViewportView(jPanel2);

        jSplitPane1.setLeftComponent(jScrollPane1);

        ta.setEditable(false);
        ta.setColumns(20);
        ta.setRows(5);
        ta.setText("Select revision on left to review and restore.\n");
        jScrollPane2.setViewportView(ta);

        jSplitPane1.setRightComponent(jScrollPane2);

        getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
        dispose();
    }//GEN-LAST:event_cmdCancelActionPerformed

    private void cmdRestoreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdRestoreActionPerformed
        restore();
    }//GEN-LAST:event_cmdRestoreActionPerformed

                                                
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdRestore;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel pnlRevisions;
    private javax.swing.JTextArea ta;
                                               
}
