/*
 * Watchdog that ends the process when sync stops reporting progress. arm starts one background
 * thread, once, and records the command-line arguments. Callers then call active() as work
 * proceeds. Every five minutes the thread checks the time since the last active() call. Past
 * thirty minutes, it sends an alert email and exits with status 32.
 */
package ingen.oasis.cs.client;

import java.net.InetAddress;

import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SMessage;
import norian.email.mw.ws.NESAccount;
import norian.locator.Locator;
import norian.util.Debug;

public class MonitorThread
	implements Runnable
{
	/**
	 * Checks run every five minutes. MONITOR_CYCLE_ERROR is thirty minutes without activity.
	 */
	static final long MONITOR_CYCLE_LENGTH = 1000 * 60 * 5;
	static final long MONITOR_CYCLE_ERROR = 1000 * 60 * 30;
	
	/**
	 * The check compares against this value, which stays zero until active() is first called.
	 */
	long nLastActivity;
	Thread th;
	
	/*
	 * The command line given at arm time, reported when the process is stopped.
	 */
	String strCLI = null;
	
	public MonitorThread()
	{
		Debug.getInstance().log( "Sync Monitor Thread created - idle." );
	}
	
	public void active()
	{
		nLastActivity = System.currentTimeMillis();
	}
	
	public synchronized void arm( String[] strs )
	{
		// Only the first call starts the thread and joins the arguments with spaces. Later calls
		// change nothing.
		if ( th == null )
		{
			if ( strs != null )
			{
				for ( String str : strs )
				{
					if ( strCLI == null )
						strCLI = str;
					else
						strCLI +=  " " + str;
				}
			}
			
			th = new Thread( this, "Sync Client Monitor Tread" );
			th.start();
			Debug.getInstance().log( "**** SYNC CLIENT MONITOR THREAD ARMED! ****" );
		}
	}
	
	public void run()
	{
		// Loops until the process exits. An interrupt is only logged and goes straight on to the
		// check.
		while ( true )
		{
			try
			{
				Thread.sleep( MONITOR_CYCLE_LENGTH );
			}
			catch ( InterruptedException ex )
			{
				Debug.getInstance().log( ex );
			}
				
			long nNow = System.currentTimeMillis();
			
			if ( nNow - nLastActivity > MONITOR_CYCLE_ERROR )
			{
				Debug.getInstance().log( "**** SYNC APPEARS TO BE STUCK ****" );
				Debug.getInstance().log( "**** TERMINATING PROCESS NOW  ****" );
				notifyStop();
				System.exit( 32 );
			}
		}
	}
	
	/**
	 * A failure while building or sending the alert is logged and swallowed, so the exit that
	 * follows still happens.
	 */
	void notifyStop()
	{
		try
		{
			SMessage msg = new SMessage();
			msg.addTo( new SAddress( "sync-alerts@mail.example" ) );
			String strHost = InetAddress.getLocalHost().getHostName();
			msg.setSubject( "Sync stuck: " + strHost );
			msg.setContent( "text", "HOST: " + strHost + "\n" + "CLI: " + strCLI + "\n" );
			Locator.getInstance().setApplication( "OASIS" );
			Locator.getInstance().setApplicationRelease( "WXXXX" );
			Locator.getInstance().setApplicationVersion( "V2.7.0" );		
			NESAccount act = new NESAccount();
			act.send( msg );
		}
		catch ( Exception ex )
		{
			Debug.getInstance().log( ex );
		}
	}
}
