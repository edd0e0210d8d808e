/*
 * Runs an upload pass. doSend builds two SenderTaskLists, first with bNewOnly true and then false,
 * and passes each to sendList. sendList runs session.getThreadCount() Sender_thread workers over
 * the shared list until all finish. Any exception in either round is logged and set as the status,
 * and doSend returns false. It returns true only when both rounds ran without throwing.
 */
package ingen.oasis.cs.client;

import ingen.oasis.cs.data.tables.TableFactory;
import ingen.oasis.interapp.logging.LogEvent;

import istad.chs.UserContext;

import java.util.ArrayList;
import java.util.List;

import norian.util.Debug;

public class Sender
{
	UserContext context;
	Session session;
	boolean bRun = true;
	boolean bLogging = false;

	public Sender( UserContext context, Session session )
	{
		this.context = context;
		this.session = session;
	}
	
	public void setLogging( boolean b )
	{
		bLogging = b;
	}
	
	public void stopTask()
	{
		bRun = false;
	}
	
	boolean doSend()
	{
		boolean bDidWork = false;

		try
		{
			TableFactory.getInstance().getAll();
			
			SenderTaskList list = new SenderTaskList( context, true );

			Debug.getInstance().log( "Sending " + list.getCount() + " objects - round 1" );
			sendList( list );
			
			// The second list is only built once every worker from round 1 has completed.
			list = new SenderTaskList( context, false );

			Debug.getInstance().log( "Sending " + list.getCount() + " objects - round 2" );
			sendList( list );
			
			bDidWork = true;
		}
		catch ( Exception ex )
		{
			Debug.getInstance().log( ex );

			try
			{
				session.setLocalStatus( "Error: " + ex.toString() );
				LogEvent.getInstance().logException_GUI( context, ex );
			}
			catch ( Exception exx )
			{
			}
		}
		
		return ( bDidWork );
	}
	
	/**
	 * An empty list starts no threads. All workers draw from the same list. Rows that the workers
	 * leave unread are skipped at the end, so the list closes its reader and deletes its file.
	 */
	public void sendList( SenderTaskList list )
		throws Exception
	{
		if ( list.getCount() > 0 )
		{
			List<Sender_thread> alTH = new ArrayList<Sender_thread>();
			
			for ( int n = 0; n < session.getThreadCount(); n++ )
			{
				Sender_thread th = new Sender_thread( context, session, list );
				th.bLogging = bLogging;
				alTH.add( th );
				th.start();
			}
	
			boolean bRunning = true;
			
			while( bRunning == true )
			{
				// The completion check and wait hold the list's monitor, the same lock getNext
				// takes, so workers block on getNext during the check. wait releases the lock, and
				// the one-second timeout bounds each check.
				synchronized( list )
				{
					bRunning = false;
					
					for ( Sender_thread th : alTH )
					{
						if ( th.isComplete() == false )
							bRunning = true;
					}
						
					try
					{
						list.wait( 1000 );
					}
					catch ( InterruptedException ex )
					{
						Debug.getInstance().log( ex );
					}
				}
			}
		}
		
		while ( list.getNext() != null )
			;
	}
}
