package ingen.oasis.cs.interapp;

import ingen.oasis.cs.client.ShutdownCatchup;
import ingen.oasis.cs.client.SyncLoop;
import ingen.oasis.cs.client.SyncStatus_dialog;
import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;

import istad.chs.DBLogin;
import istad.chs.Frame;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.swing.Message;
import istad.util.StringExtras;

import java.awt.Component;
import java.sql.Connection;

import norian.util.Debug;

public class CS extends ingen.oasis.interapp.supervisor.CS
{
	boolean 	 bInitLocking 		 = true;
	boolean 	 bUseGlobalLocking = false;
	Boolean 	 bSyncTriggerActive = null;

	/** Check to see if triggers are active. NOTE - if at O4 they
	 * must be active. Otherwise, query table.
	 * @param conn
	 * @return
	 */
	@Override
	public boolean isSyncTriggerActive(Connection conn)
	{
		// The result is cached after the first successful check, so later calls never query again
		// for the life of this object.
		if (bSyncTriggerActive == null)
		{
			try
			{
				// At O4 the triggers are taken as active without reading the preference table.
				if (DBLogin.isO4())
					bSyncTriggerActive = true;
			
				else
				{				
					String strST = CS_SYNC_PREFERENCES.getPreference(conn, "CLOUD_STATUS");
					// Any non-blank CLOUD_STATUS value counts as active. A missing or blank value
					// counts as inactive.
					bSyncTriggerActive = !StringExtras.isBlankNULL(strST);
					// Commit ends the transaction the preference read ran in.
					conn.commit();
				}
			}
			catch (Exception ex)
			{
				Debug.getInstance().log(ex);
			}		
		}
		// A check that failed before it had a result counts as inactive and is tried again next time.
		return (bSyncTriggerActive != null) && bSyncTriggerActive;
	}

	/** Start Cloud BGTask for Sync Slave 
	 * 
	 */
	@Override
	public void startCloudBGTask()
	{
		try
		{
			SyncLoop.startTask(UserLogin.getContext());
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
		}		
	}

	/** View cloud status (for sync slaves).
	 * 
	 */
	@Override
	public void viewCloudStatus(Component cmp)
	{
		SyncStatus_dialog.activate(cmp, UserLogin.getContext());
	}
	
	/** If sync is not ready, prevent login
	 * 
	 */
	public void slaveSyncCheck(UserContext context)
	{
		Connection conn = context.getAnyConnection();
		Component cmp = Frame.getAFrame();
		int nReady = CS_SYNC_PREFERENCES.getPreference(conn, "SYNC_READY", 0);

		// A missing SYNC_READY defaults to 0. So a slave whose first sync never finished is
		// stopped with exit code 16, after the message is closed.
		if (nReady == 0)
		{
			Message.msg(cmp, 
						 "Sync slave not ready", 
						 "Sync slave is not yet ready - first sync not complete."
						 + " Restart OASIS to continue download");
			System.exit(16);
		}
	}

	/** Perform final catch sync after shutting down
	 * 
	 */
	@Override
	public void shutdownCatchUp()
	{
		// Catch-up runs only while the sync loop is still running.
		if (SyncLoop.isRunning())
			ShutdownCatchup.activate();
	}
	
	/** Implement LOCKING check, if desired
	 * 
	 */
	void initLocking(UserContext context) throws Exception
	{
		// NOTE this is where you should implement
		// CodeLock or whatever code locking process
		// you desire to implement
	}
}
