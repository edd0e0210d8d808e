/*
 * Modal Swing dialog that shows the state of cloud sync for one user context and lets the user
 * start, stop or refresh it. activate finds the enclosing dialog or frame and builds the dialog
 * under it. It then calls setValues, which stores the context and runs refresh to fill the
 * Overview labels from the CS_SYNC row count, a CS_SYNC_PREFERENCES entry and the shared Session
 * object. The Start, Stop and Refresh buttons change database and loop-task state through Trigger,
 * CS_SYNC_PREFERENCES and SyncLoop, and each ends by calling refresh. Selecting the Status tab
 * loads an AuditFactory into the table.
 */
package ingen.oasis.cs.client;

import ingen.oasis.cs.data.CS_SYNC;
import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;
import ingen.oasis.cs.data.Trigger;

import istad.chs.UserContext;
import istad.sql.IntegratedTable;
import istad.sql.SQL;
import istad.swing.GUI;
import istad.swing.Message;
import istad.swing.Question;
import istad.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class SyncStatus_dialog extends javax.swing.JDialog
{
  public static final String BATCH_CLOUD_SERVICES = "CLOUD-BACKUP-AND-SYNC";
  /**
   * Null until setValues runs; refresh, startSync and stopSync dereference it, and
   * refreshSyncPartners checks it before use.
   */
  UserContext context;
  
  /**
   * activate the dlg
   */
  public static SyncStatus_dialog activate(Component cmp, UserContext context)
  {
    // Prefers an enclosing JDialog as parent, then an enclosing JFrame; if neither is found dlg
    // stays null, nothing is shown and null is returned.
    SyncStatus_dialog dlg = null;
    if (GUI.locateJDialog(cmp) != null) dlg = new SyncStatus_dialog(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)dlg = new SyncStatus_dialog(GUI.locateJFrame(cmp));

    if (dlg != null)
    try
    {
      GUI.addESCListener(dlg, dlg.cmdCancel);
      dlg.setSize(500,400);
      GUI.centerWindowOnWindow(dlg, cmp);
      // Has to run before setVisible, because the context must be set and the labels filled before
      // the modal call below blocks.
      dlg.setValues(context);
      // Both constructors make the dialog modal, so this call blocks until the dialog is closed,
      // and activate returns only after that.
      dlg.setVisible(true);
    }
    catch(Exception ex)
    {
      // A failure in sizing, centering or loading values disposes the dialog and reports it; the
      // disposed instance is still returned.
      dlg.dispose();
      Message.msg(cmp, "Error showing cloud services", ex);
    }
    
    return dlg;
  }
  
  void setValues(UserContext context) throws Exception
  {
    this.context = context;
    refresh(); 
  }
  
  void refresh() throws Exception
  {
    Session session = Session.getInstance(context);
    
    // Read on every refresh from the preference table through any connection of the context.
    String strLocalHost = CS_SYNC_PREFERENCES.getPreference(this.context.getAnyConnection(), "LOCAL_CLOUD_HOST_R");
    this.lblLocalHost.setText(strLocalHost);
    
    int nSending = SQL.getInt(context.getAnyConnection(), "SELECT COUNT(*) FROM CS_SYNC");
    // The detailed figures are shown only when Session reports a non-blank local status; otherwise
    // both counters read inactive. In that branch the cloud server and last completed labels are
    // not set, so they keep whatever text they had before.
    if ((nSending >= 0) && !StringExtras.isBlankNULL(session.getLocalStatus()))
    {
      this.lblSend.setText("Queued " + nSending);
      this.lblReceive.setText("Queued " + session.getDownloadCount(true));
      this.lblStatus.setText(session.getLocalStatus());
      this.lblCoudServerStatus.setText(session.getRemoteStatus(true));
      this.lblLastCompleted.setText(session.getLastCompleted());
    }
    else
    {
      this.lblSend.setText("inactive");
      this.lblReceive.setText("inactive");
      this.lblStatus.setText("Cloud services not setup");
    }
    
    // Commits the context after the reads; startSync and stopSync call refresh only after
    // committing their own changes.
    this.context.commit();
  }
  
  void startSync()
  {
    try
    {
      // Trigger.sendAll runs on the context connection with CS_SYNC.SENDING_TO_ALL, and its work
      // is committed on its own before the local status is changed.
      Trigger t = new Trigger();
      t.sendAll(this.context.getAnyConnection(), CS_SYNC.SENDING_TO_ALL);
      this.context.commit();
      
      Session session = Session.getInstance(this.context);
      // The status is stored and committed before SyncLoop.startTask, so the task starts with it
      // already saved, and refresh then displays it. If a later step fails, the earlier commits
      // stay in place and only a message is shown.
      session.setLocalStatus("Configured - ready to start");
      this.context.commit();
      
      SyncLoop.startTask(this.context);
    
      refresh();
    }
    catch (Exception ex)
    {
      Message.msg(this, "Error starting cloud sync", ex);
    }
  }
    
  void stopSync(boolean bAsk)
  {
    if (bAsk)
    {
      // Only the button labelled Yes goes on; the other two buttons, or a null answer, return
      // without changing anything. Calls with bAsk false skip the question.
      String strRC = Question.question(this, "Stop sync?!!", "Stopping the cloud backup/sync will unlink the local database from the cloud. To re-link this server, you will have to contact Example Corp.", "NO!", "Yes", "Cancel");
      if ((strRC != null) && strRC.equals("Yes")) ; /* continue */ else return;
    }
    
    try
    {
      // Teardown runs in this order: drop the triggers, empty the CS_SYNC queue, blank three
      // preferences, commit, then stop the loop task and refresh the labels.
      Trigger t = new Trigger();
      t.dropTriggers(this.context.getAnyConnection());
      
      try (java.sql.Statement stmt = this.context.getAnyConnection().createStatement())
      {
        // After this the row count that refresh shows as Queued is zero.
        stmt.execute("TRUNCATE TABLE CS_SYNC");
      }
      
      CS_SYNC_PREFERENCES.setPreference(this.context.getAnyConnection(), "CLOUD_STATUS", "");
      CS_SYNC_PREFERENCES.setPreference(this.context.getAnyConnection(), "LAST_SEQUENCE", "");
      CS_SYNC_PREFERENCES.setPreference(this.context.getAnyConnection(), "LAST_COMPLETED", "");
      
      this.context.commit();
      
      // Called only after the cleared state has been committed.
      SyncLoop.stopTask();
      
      refresh();
    }
    catch (Exception ex)
    {
      Message.msg(this, "Error stopping cloud sync", ex);
    }
  }

  void refreshSyncPartners()
  {
    try
    {
      // JTabbedPane fires change events while initComponents adds the tabs, before setValues has
      // set the context, so the null check skips loading then. The audit table is loaded only
      // while the Status tab is selected.
      if ((this.tabs.getSelectedComponent() == this.pnlStatus) && (this.context != null))
      {
        AuditFactory af = new AuditFactory();
        af.load(context);
        
        // A new model is built from a fresh AuditFactory load each time the tab is chosen.
        this.table.setModel(new AuditModel(af));
      }
    }
    catch(Exception ex)
    {
      Message.msg(this, "Showing sync status", ex);
    }
  }
  
  /** Creates new form SyncStatus_dialog */
  public SyncStatus_dialog(javax.swing.JFrame parent)
  {
    // The second argument makes the dialog modal, which activate depends on.
    super(parent, true);
    initComponents();
  }
  
  public SyncStatus_dialog(javax.swing.JDialog parent)
  {
    super(parent, true);
    initComponents();
  }
  
  /** This method is called from within the constructor to
   * initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is
   * always regenerated by the Form Editor.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    jPanel1 = new javax.swing.JPanel();
    cmdCancel = new javax.swing.JButton();
    cmdStart = new javax.swing.JButton();
    cmdStop = new javax.swing.JButton();
    tabs = new javax.swing.JTabbedPane();
    jPanel2 = new javax.swing.JPanel();
    lblReceive = new javax.swing.JLabel();
    lblSend = new javax.swing.JLabel();
    lblCoudServerStatus = new javax.swing.JLabel();
    lblStatus = new javax.swing.JLabel();
    cmdRefresh = new javax.swing.JButton();
    lblLocalHost = new javax.swing.JLabel();
    lblLastCompleted = new javax.swing.JLabel();
    lblBG_IMAGE = new javax.swing.JLabel();
    pnlStatus = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    table = new IntegratedTable();
    jMenuBar1 = new javax.swing.JMenuBar();
    jMenu1 = new javax.swing.JMenu();
    jMenuItem1 = new javax.swing.JMenuItem();

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Cloud Sync Status ...");
    setResizable(false);
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

    cmdCancel.setText("Close");
    cmdCancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdCancelActionPerformed(evt);
      }
    }
    );

    jPanel1.add(cmdCancel);

    cmdStart.setText("Start sync");
    cmdStart.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        startSync();
      }
    }
    );

    jPanel1.add(cmdStart);

    cmdStop.setText("Stop sync");
    cmdStop.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        stopSync(true);
      }
    }
    );

    jPanel1.add(cmdStop);

    getContentPane().add(jPanel1, BorderLayout.PAGE_END);

    tabs.addChangeListener(new javax.swing.event.ChangeListener()
    {
      public void stateChanged(javax.swing.event.ChangeEvent evt)
      {
        SyncStatus_dialog.this.stateChanged(evt);
      }
    }
    );

    jPanel2.setBackground(new java.awt.Color(255, 255, 255));
    // With no layout manager, each component on this panel is placed by the setBounds call that
    // follows it.
    jPanel2.setLayout(null);

    lblReceive.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblReceive.setText("Receive");
    jPanel2.add(lblReceive);
    lblReceive.setBounds(140, 160, 150, 16);

    lblSend.setText("Send");
    jPanel2.add(lblSend);
    lblSend.setBounds(10, 110, 150, 16);

    lblCoudServerStatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    lblCoudServerStatus.setText("Cloud Server");
    jPanel2.add(lblCoudServerStatus);
    lblCoudServerStatus.setBounds(200, 70, 200, 16);

    lblStatus.setText("Sync Status");
    jPanel2.add(lblStatus);
    lblStatus.setBounds(10, 240, 390, 16);

    cmdRefresh.setText("Refresh");
    cmdRefresh.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdRefreshActionPerformed(evt);
      }
    }
    );

    jPanel2.add(cmdRefresh);
    cmdRefresh.setBounds(20, 20, 120, 29);

    lblLocalHost.setText("Local Host");
    jPanel2.add(lblLocalHost);
    lblLocalHost.setBounds(70, 220, 100, 16);

    lblLastCompleted.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
    lblLastCompleted.setText("Last Completed");
    jPanel2.add(lblLastCompleted);
    lblLastCompleted.setBounds(120, 200, 260, 16);

    // The image is added after the labels and the Refresh button. With a null layout, Swing paints
    // components added earlier above later ones, so the labels and button appear on top of the
    // picture, which starts at the same 20,20 corner as Refresh.
    lblBG_IMAGE.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ingen/oasis/cs/client/Cloud.png")));
    jPanel2.add(lblBG_IMAGE);
    lblBG_IMAGE.setBounds(20, 20, 356, 215);

    tabs.addTab("Overview", jPanel2);

    pnlStatus.setLayout(new BorderLayout());

    jLabel1.setText("Each synchronized database status is shown below.");
    pnlStatus.add(jLabel1, BorderLayout.PAGE_START);

    pnlStatus.add(table, BorderLayout.CENTER);

    tabs.addTab("Status", pnlStatus);

    getContentPane().add(tabs, BorderLayout.CENTER);

    jMenu1.setText("File");
    // Ctrl+W runs the same close handler as the Close button; activate also binds ESC to that
    // button.
    jMenuItem1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK));
    jMenuItem1.setText("Close");
    jMenuItem1.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        cmdCancelActionPerformed(evt);
      }
    }
    );
    jMenu1.add(jMenuItem1);

    jMenuBar1.add(jMenu1);

    setJMenuBar(jMenuBar1);

    pack();
  }//GEN-END:initComponents

  private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdCancelActionPerformed
  {//GEN-HEADEREND:event_cmdCancelActionPerformed
    /* Close the dialog */
    dispose();
  }//GEN-LAST:event_cmdCancelActionPerformed

  private void cmdRefreshActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdRefreshActionPerformed
  {//GEN-HEADEREND:event_cmdRefreshActionPerformed
    try
    {
      refresh();
      // Besides reloading the labels, Refresh calls SyncLoop.startTask with the current context.
      SyncLoop.startTask(this.context);
    }
    catch(Exception ex)
    {
      Message.msg(this, "Error refreshing cloud status", ex);
    }
  }//GEN-LAST:event_cmdRefreshActionPerformed

  private void stateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_stateChanged
  {//GEN-HEADEREND:event_stateChanged
    // Fired on every tab change; refreshSyncPartners decides whether anything is loaded.
    refreshSyncPartners();
  }//GEN-LAST:event_stateChanged
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton cmdCancel;
  private javax.swing.JButton cmdRefresh;
  private javax.swing.JButton cmdStart;
  private javax.swing.JButton cmdStop;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JMenu jMenu1;
  private javax.swing.JMenuBar jMenuBar1;
  private javax.swing.JMenuItem jMenuItem1;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JLabel lblBG_IMAGE;
  private javax.swing.JLabel lblCoudServerStatus;
  private javax.swing.JLabel lblLastCompleted;
  private javax.swing.JLabel lblLocalHost;
  private javax.swing.JLabel lblReceive;
  private javax.swing.JLabel lblSend;
  private javax.swing.JLabel lblStatus;
  private javax.swing.JPanel pnlStatus;
  private IntegratedTable table;
  private javax.swing.JTabbedPane tabs;
  // End of variables declaration//GEN-END:variables
}
