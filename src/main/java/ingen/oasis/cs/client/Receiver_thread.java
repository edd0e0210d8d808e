/*
 * Worker that pulls download keys from the sync service and streams each download in numbered
 * parts to a temporary file. It checks length and CRC, then applies the file through OTXN on its
 * own cloned connection. Outcomes go back to the service as accept or error. LAST_TICK heartbeats
 * are written to CS_SYNC_PREFERENCES as parts arrive. run sets bComplete and notifies the Receiver
 * whatever the outcome.
 */
package ingen.oasis.cs.client;

import ingen.oasis.cs.client.stub.DownloadKey;
import ingen.oasis.cs.data.CS_SYNC_HISTORY;
import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;
import ingen.oasis.cs.data.IHandlerMonitor;
import ingen.oasis.cs.data.OTXN;
import ingen.oasis.cs.data.tables.TableBase;
import ingen.oasis.interapp.logging.LogEvent;

import istad.chs.UserContext;
import istad.util.StringExtras;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;

import norian.io.CRCValidate;
import norian.io.TempFile;
import norian.util.Debug;

public class Receiver_thread
	implements Runnable
{
	UserContext contextC;
	Session session;
	final Receiver receiver;
	boolean bLogging = false;
	Thread th;
	boolean bComplete = false;

	public Receiver_thread( UserContext context, Session session, Receiver receiver )
	{
		this.contextC = context;
		this.session = session;
		this.receiver = receiver;
	}
	
	public void start()
	{
		if ( th == null )
		{
			th = new Thread( this, "Receiver_thread" );
			th.start();
		}
	}

	public void run()
	{
		// The cloned connection is closed by try-with-resources. Exceptions whose text contains
		// "Kill session" end the worker without being logged.
		try ( UserContext context = contextC.cloneNewConnection() )
		{
			doReceive( context );
		}
		catch ( Exception ex )
		{
			String str = ex.toString();
			
			if ( ( str.contains( "Kill session" ) ) == false )
			{
				Debug.getInstance().log( ex );
			}
		}
		
		// Set on every path so the polling loop in Receiver.doReceive can finish. The notify wakes
		// that loop early.
		bComplete = true;
		
		synchronized( this.receiver )
		{
			this.receiver.notify();
		}
	}

	/*
	 * Accepts the download as soon as the CHSC_MANUFACTURER_PARTS_LIST part
	 * starts loading.
	 */
	class ReceiveMonitor
		implements IHandlerMonitor
	{
		DownloadKey k;
		
		public ReceiveMonitor( DownloadKey k )
		{
			this.k = k;
		}

		/**
		 * Any load message naming that table triggers acceptance. A failure here is only logged
		 * and does not stop the load.
		 */
		public void loading( String strMSG )
		{
			if ( strMSG.contains( "CHSC_MANUFACTURER_PARTS_LIST" ) )
			{
				try
				{
					session.getService( false ).acceptDownload( k );
				}
				catch ( Exception ex )
				{
					Debug.getInstance().log( ex );
				}
			}
		}
	}

	public void doReceive( UserContext context )
		throws Exception
	{
		// The deadline is fixed once per worker and checked after each claimed download.
		long nStopAfter = PerformanceManager.getInstance().getStopForBandwidth();
		DownloadKey k;
		// Starts at -1 so the first download gets 0 and shows a status, then every tenth one does:
		// 0, 10, 20.
		int nProgress = -1;
		
		// The loop ends when the service returns no key or the Receiver's bRun is cleared.
		for ( k = getNextKey( context ); k != null && receiver.bRun == true; k = getNextKey( context ) )
		{
			if ( receiver.takeThisOne( k ) )
			{
				Debug.getInstance().log( "downloading " + k.getKey() );
				Connection conn = context.getAnyConnection();
				int nPriority = 0;
				nProgress++;
				
				if ( ( nProgress % 10 ) == 0 )
					receiver.log.setLocalStatus( "Receiving " + k.getKey() );

				// A tick is written and committed before the transfer and after each part, so a
				// long download keeps showing progress.
				CS_SYNC_PREFERENCES.setPreference( conn, "LAST_TICK", context.getDBTime().getTime() );
				conn.commit();
				
				File file = TempFile.createTempFile( "DN", ".otxn" );
				
				try
				{
					CRCValidate cr = new CRCValidate();
					
					try( FileOutputStream fos = new FileOutputStream( file ) )
					{
						byte[] buffer;
						int nPart = 1;
						
						// Parts are numbered from 1, and a null buffer ends the stream.
						buffer = session.getService( false ).download( k, nPart++ );
						
						while( buffer != null )
						{
							fos.write( buffer );
							cr.count( buffer );
							CS_SYNC_PREFERENCES.setPreference( conn, "LAST_TICK", context.getDBTime().getTime() );
							conn.commit();
							
							// nPart already names the next part, so this prints after parts 99,
							// 199 and so on.
							if ( bLogging && nPart >= 100 && ( nPart % 100 ) == 0 )
								System.out.print( "-- " + nPart + " " );
							
							buffer = session.getService( false ).download( k, nPart++ );
						}
						
					}
					
					// Both byte count and CRC must match the key. On a mismatch only a local
					// status is set, the file is deleted, and nothing is reported to the service.
					if ( k.getLength() == cr.getCount() && k.getCRC() == cr.getCRC() )
					{
						try
						{
							// Constructing OTXN performs the load. Both context and conn are
							// committed after it.
							OTXN o = new OTXN( new ReceiveMonitor( k ), file, context );
							context.commit();
							conn.commit();
							nPriority = o.getPriority();
							
							// A load that ran its query is accepted and saved to history. One with
							// a blank description is accepted too. Anything else is only logged,
							// and the key stays unaccepted.
							if ( o.getDidQuery() )
							{
								session.getService( false ).acceptDownload( k );
								new CS_SYNC_HISTORY( context, o ).save( conn );
								conn.commit();
							}
							else if ( StringExtras.isBlankNULL( o.getDescription() ) )
							{
								/*
								 * Need to accept this file.  We may have sent it and this is a ghost.
								 */
								Debug.getInstance().log( "Accepting ghost" ); 
								session.getService( false ).acceptDownload( k );

							}
							else
								Debug.getInstance().log( "Cloud Sync error for: " + k.getKey() + " - " + o.getTransactionTable() + "  - " + o.getDescription() );

						}
						catch ( Exception ex )
						{
							// On a load failure, conn is committed. Unless the text says
							// connection timed out, the service gets an error report and the
							// exception is logged. Errors while reporting are logged, and the
							// original exception is rethrown.
							try
							{
								conn.commit();
								receiver.log.setLocalStatus( "Error: " + ex.toString() );
								
								if ( ( ex.toString().contains( "Connection timed out" ) ) == false )
								{
									session.getService( false ).errorDownload( k, ex.toString() );
									LogEvent.getInstance().logException_GUI( context, ex );
								}
							}
							catch ( Exception exIG )
							{
								Debug.getInstance().log( exIG );
							}

							throw ( ex );
						}
					}
					else
						receiver.log.setLocalStatus( "CRC FAIL for: " + k.getKey() );
					
					file.delete();
				}
				catch ( Exception ex )
				{
					// Every failure deletes the temporary file. A connection timeout is swallowed
					// so the loop moves on to the next key. Any other error ends this worker.
					if ( file != null ) 
						file.delete();
					
					if ( ( ex.toString().contains( "Connection timed out" ) ) == false )
						throw( ex );
					
				}
				
				// Stops early only when the deadline has passed, the last item's priority is at
				// least PRIORITY_IMAGE, and no-delays is off. nPriority stays 0 when the CRC check
				// or the load failed.
				if ( System.currentTimeMillis() > nStopAfter &&
						nPriority >= TableBase.PRIORITY_IMAGE &&
						PerformanceManager.getInstance().isNoDelays() == false )
				{
					Debug.getInstance().log( "Sync-Receive: More activity than bandwidth - continue images and attachments later." );
					return;
				}
			}
			else
			{
				// Another worker already claimed this key, so the service is told it is a dual
				// download.
				Debug.getInstance().log( "skipping " + k.getKey() );
				session.getService( false ).errorDownload( k, "Dual download - skipping." );
			}
		}
	}

	/**
	 * If the retry also throws, that exception propagates and the first one is never logged.
	 */
	DownloadKey getNextKey( UserContext context )
		throws Exception
	{
		DownloadKey k = null;
		
		try
		{
			k = session.getService( false ).getNextDownloadKey();
		}
		catch ( Exception ex )
		{
			/*
			 * Retry once on a failed request.
			 */
			k = session.getService( false ).getNextDownloadKey();
			String str = ex.toString();
			
			if ( ( str.contains( "Connection timed out" ) ) == false )
				LogEvent.getInstance().logException_GUI( context, ex );
		}
		
		return ( k );
	}
	
	public boolean isComplete()
	{
		return ( bComplete );
	}
}
