/*
 * Runs one download pass. doReceive starts session.getThreadCount() Receiver_thread workers and
 * blocks until each reports complete. Workers call takeThisOne so that a download key is processed
 * by one worker only.
 */
package ingen.oasis.cs.client;

import ingen.oasis.cs.client.stub.DownloadKey;

import istad.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import norian.util.Debug;

public class Receiver
{
	UserContext context;
	Session session;
	Logger log;
	/**
	 * Each worker checks this before taking the next key. Once it is false, workers finish the
	 * current download and stop.
	 */
	boolean bRun = true;
	boolean bLogging = false;
	/**
	 * Holds keys already claimed. It is never cleared, so a key is refused for the rest of this
	 * Receiver's life.
	 */
	HashSet<String> hs = new HashSet<String>();

	public Receiver( UserContext context, Session session, Logger log )
		throws SQLException
	{
		this.context = context;
		this.session = session;
		this.log = log;
	}
	
	public void setLogging( boolean b )
	{
		bLogging = b;
	}
	
	public void stopTask()
	{
		bRun = false;
	}
	
	public synchronized void doReceive()
	{
		Debug.getInstance().log( "Receiving ..." );
		List<Receiver_thread> alTH = new ArrayList<Receiver_thread>();
		
		for ( int n = 0; n < session.getThreadCount(); n++ )
		{
			Receiver_thread th = new Receiver_thread( context, session, this );
			th.bLogging = bLogging;
			alTH.add( th );
			th.start();
		}

		boolean bRunning = true;
		
		while( bRunning == true )
		{
			bRunning = false;
			
			for ( Receiver_thread th : alTH )
			{
				if ( th.isComplete() == false )
					bRunning = true;
			}
				
			try
			{
				// wait releases this monitor, so workers can enter takeThisOne, and a finishing
				// worker's notify ends the wait early. The one-second timeout rechecks the workers
				// anyway.
				wait( 1000 );
			}
			catch ( InterruptedException ex )
			{
				Debug.getInstance().log( ex );
			}
		}
	}
	
	public synchronized boolean takeThisOne( DownloadKey k )
	{
		boolean b;
		
		if ( hs.contains( k.getKey() ) )
			b = false;
		else
		{
			b = true;
			hs.add( k.getKey() );
		}
		
		return ( b );
	}
}
