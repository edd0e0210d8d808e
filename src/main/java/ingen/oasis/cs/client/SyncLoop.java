/*
 * Runs cloud sync cycles on its own database connection: each cycle decides whether this host may
 * run, then sends queued changes and receives remote ones through a shared Session, repeating
 * until stopped or after one pass. Hosts coordinate through the LAST_TICK preference, compared
 * against database time, so a host takes over only when the last tick is older than five minutes.
 * The static flags bRun, bSending and bReceiving are shared between the worker thread and callers
 * of startTask, stopTask and isRunning. main builds a context from command-line arguments and runs
 * a single pass on the calling thread unless CSBSYNC=LOOP is given.
 */
package ingen.oasis.cs.client;

import ingen.oasis.batch.service.Database;
import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.cs.data.CS_SYNC_HISTORY;
import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;
import ingen.oasis.interapp.logging.LogEvent;

import istad.chs.UserContext;
import istad.sql.SQL;
import istad.util.Preferences;
import istad.util.StringExtras;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.sql.Statement;

import norian.io.TempFile;
import norian.json.JObject;
import norian.sql.raw.RawConnect;
import norian.util.CLI;
import norian.util.Debug;
import norian.util.NString;

/**
 * SyncLoop brainlessly spins forever sending and then receiving.
 */
public class SyncLoop implements Runnable
{
	/**
	 * Sleep between cycles and between polls while another host holds the sync: 1*60*1000 = 60000
	 * ms, one minute.
	 */
	public static final int 				CYCLE_WAIT=1*60*1000;
	/**
	 * Age of LAST_TICK, in database milliseconds, beyond which this host takes the sync: 5*60*1000
	 * = 300000 ms, so a tick 310000 ms old lets this host run and one 120000 ms old makes it wait.
	 */
	public static final int					CYCLE_WAIT_OTHER=5*60*1000;
	public static final int					DEFAULT_THREADS=2;
	static Thread 							th;
	/**
	 * Read at the top of each cycle and while another host holds the sync, so stopTask lets the
	 * current send and receive finish before the loop exits.
	 */
	static volatile boolean 				bRun=true;
	/**
	 * Set for the duration of the receive phase so isRunning can report work in progress; the
	 * catch in run clears it as well.
	 */
	static boolean							bReceiving=false;
	/**
	 * Set for the duration of the send phase; cleared after the send and again in the catch in
	 * run.
	 */
	static boolean							bSending=false;
	/**
	 * When true, run makes a single pass: it either runs one cycle or, if another host holds the
	 * sync, logs that host's status and returns.
	 */
	boolean									bOneLoop=false;
	/**
	 * When true, a cycle skips the LAST_TICK check and the sleep between cycles; a server-session
	 * failure turns it off again.
	 */
	boolean									bNoWait=false;
	boolean									bDebug=false;
	/**
	 * Passed to the Session only when a fresh session is configured for a cycle, and only if above
	 * zero.
	 */
	int										nThreads=DEFAULT_THREADS;
	MonitorThread							mt;
	/**
	 * Context the loop was built with; run clones a new connection from it, so the sync never
	 * works on this context's own connection.
	 */
	UserContext								contextGUI;
	
	public SyncLoop(UserContext context)
	{
		contextGUI=context;
	}
	
	public void setThreads(int n)
	{
		nThreads=n;
	}
	
	/**
	 * Lazily created, so every Session this loop configures and main's arm call share the same
	 * monitor instance.
	 */
	public MonitorThread getMonitorThread()
	{
		if(mt==null)
			mt=new MonitorThread();
		return(mt);
	}
	
	/**
	 * Resets bRun and starts a thread only when none exists or the previous one has ended, so
	 * repeated calls never run two loops at once.
	 */
	public static void startTask(UserContext context) throws SQLException
	{
		bRun=true;
		if(th==null || th.isAlive()==false)
		{
			th=new Thread(new SyncLoop(context),"Cloud Sync");
			th.start();
		}
	}
	
	/**
	 * Only requests a stop; the worker exits at its next bRun check, after any send and receive
	 * already under way.
	 */
	public static void stopTask()
	{
		bRun=false;
	}
	
	/**
	 * True only while the worker thread is alive and inside a send or receive phase; waiting and
	 * sleeping report false.
	 */
	public static boolean isRunning()
	{
		boolean					bRunning=false;
		
		if(th!=null && th.isAlive()==true) //precaution
			bRunning=bReceiving || bSending;
		return(bRunning);
	}
	
	public void setOneLoop(boolean b)
	{
		bOneLoop=b;
	}
	
	public void setNoWait(boolean b)
	{
		bNoWait=b;
	}
	
	public void setDebug(boolean b)
	{
		bDebug=b;
	}
	
	public static void main(String [] args)
	{
		Database					db=null;
		
			try
			{
				Debug.getInstance().log("*** BATCH CS SYNC LOOP MAIN ***");
				
				RawConnect.getInstance().setConnectAutoQuery(SystemIntalizer.strAuthenticate);
				
				CLI						cli=new CLI(args);
				String					strFileLog=cli.getNextAfterBasicSwitch("LOGFILE");
				
				Debug.getInstance().setLogfile(strFileLog,true);
				
				db=new Database(cli);
				OASISUserContext		context=new OASISUserContext(db);
				SyncLoop				loop;
				
				// Temp files go to a subdirectory keyed by the database ID.
				TempFile.setTempFileSubDirectory("OASIS_SYNC_" + context.getDBID());
				CS_SYNC_HISTORY.cleanup(context);
				context.commit();
				loop=new SyncLoop(context);
				loop.getMonitorThread().arm(args);
				// A single pass is main's default; the CSBSYNC=LOOP argument below switches to the
				// endless loop.
				loop.setOneLoop(true);
				if(args!=null)
				{
					// Arguments are matched by prefix; numeric values that parse to zero or less
					// are ignored and the defaults stay, e.g. THREADS=4 sets four threads while
					// THREADS=0 keeps two.
					for(String arg: args)
					{
						if(arg.startsWith("CSBURL="))
							Session.setCSBURL(NString.replace(arg,"CSBURL=",""));
						else if(arg.startsWith("THREADS="))
						{
							int				nThreads;
							
							nThreads=norian.math.Integer.parse(NString.replace(arg,"THREADS=",""));
							if(nThreads>0)
								loop.setThreads(nThreads);
						}
						else if(arg.startsWith("CSBMINUTES="))
						{
							int				n;
							
							n=norian.math.Integer.parse(NString.replace(arg,"CSBMINUTES=",""));
							if(n>0)
							{
								Debug.getInstance().log("NOTICE: WILL SEND AND THEN RECEIVE FOR " + n + " MINUTES!");
								PerformanceManager.getInstance().setForceRunTime(n);
							}
						}
						else if(arg.equals("CSBSYNC=LOOP"))
							loop.setOneLoop(false);
						else if(arg.equals("CSBNOWAIT=Y"))
						{
							PerformanceManager.getInstance().setNoDelays(true);
							loop.setNoWait(true);
							loop.setDebug(true);
						}
					}
				}
				// Called directly rather than through startTask, so main returns only after the
				// loop ends.
				loop.run();
				Debug.getInstance().log("Normal sync end");
			}
			catch(Exception ex)
			{
				// A missing server session is logged as a single line without a stack trace.
				if(ex.toString().contains("Unable to get server session")==true)
				{
					Debug.getInstance().log(ex.toString());
				}
				else
				{
					Debug.getInstance().log(ex);
					if(db!=null)
					{
						String					strError;
						
						strError=ex.toString();
						// Only errors whose text mentions a password are reported as a "Sync
						// Connect" event tagged with the database user.
						if(strError.contains("password")==true)
						{
							JObject				jo;
							
							jo=new JObject();
							
							jo.set("RemoteAddress","SYNC");
							jo.set("ExceptionMessage",strError);
							jo.set("ApplicationContext","SYNC-" + db.getDBUser());
							jo.set("StackTrace",Debug.getInstance().getStackTrace(ex));
							jo.set("UserID",db.getDBUser());
							jo.set("DBID","SYNC-" + db.getDBUser());
							jo.set("QueryString","SYNC");
							jo.set("EmailAddress","");
							jo.set("FullName","Sync");
							jo.set("RequestURL","SYNC");
							jo.set("Event","Sync Connect");
							jo.set("ExceptionLocalizedMessage",ex.getLocalizedMessage());
							LogEvent.getInstance().send(jo);
						}
					}
				}
			}
	}
	
	@Override
	public void run()
	{
		// The workstation preference defaults to active, so only an explicit false disables sync
		// here.
		if(Preferences.get("CS_SYNC_ACTIVE",true)==false)
		{
			Debug.getInstance().log("Disabling cloud sync service for this workstation.");
			return;
		}
		
		UserContext				context=null;
		
		try
		{
			context=contextGUI.cloneNewConnection();
			
			String							strST,strSTOP;
			
			strST=CS_SYNC_PREFERENCES.getPreference(context.getAnyConnection(),"CLOUD_STATUS");
			strSTOP=CS_SYNC_PREFERENCES.getPreference(context.getAnyConnection(),"CLOUD_STATUS_STOP");
			context.commit();
			// Sync needs a non-blank CLOUD_STATUS and a CLOUD_STATUS_STOP that differs from the
			// stop marker; otherwise run returns before any attempt to take the sync.
			if(StringExtras.isBlankNULL(strST)==true || StringExtras.isEqualNULL(strSTOP,"**STOP*SYNC**")==true)
			{
				Debug.getInstance().log("");
				return;
			}
			
			InetAddress 					ia;
			String 							strMyKey;
			Session							session;
			
			ia=InetAddress.getLocalHost();
			strMyKey=ia.getHostAddress() + "-" + (System.currentTimeMillis());
			// Configured up front so the one-pass status message can read
			// session.getLocalStatus().
			session=Session.configureInstance(context,getMonitorThread());
			
			sync:
			while (bRun==true) 
			{
				boolean						bSuccess=true;
				boolean						bHaveLock=false;

///////////////////////////decide local process or not
				getMonitorThread().active();
				// Polls until this host may run, using database time rather than the local clock
				// so that every host compares against the same tick.
				prelock:
				while(bRun==true)
				{
					long								nDBTime;
					
					nDBTime=context.getDBTime().getTime();
						
					long							nTime;
					long							nTick;
					
					nTime=CS_SYNC_PREFERENCES.getPreference(context.getAnyConnection(),"LAST_TICK",0L);
					// E.g. LAST_TICK 1000000 and database time 1400000 give nTick 400000, which
					// exceeds 300000, so this host writes its own tick and runs.
					nTick=nDBTime - nTime;
					if(bNoWait==true) //will this change between calls? no.
					{
						Debug.getInstance().log("NO WAIT - RUNNING NOW!");
						bHaveLock=true;
						// Starting a new session and clearing the reference forces a fresh
						// configure below, where the thread count is applied.
						Session.newSession();
						session=null;
						break prelock;
					}

					if(nTick>CYCLE_WAIT_OTHER)
					{
						//intentionally ignoring the who is hogging the CPU cycles field. we are going anyways.
						CS_SYNC_PREFERENCES.setPreference(context.getAnyConnection(),"LAST_TICK",nDBTime);
						bHaveLock=true;
						Session.newSession();
						session=null;
						break prelock;
					}
					
					// Committing ends the read transaction before waiting, so each poll sees other
					// hosts' latest tick.
					context.commit();
					// In one-pass mode, report which host holds the sync and leave without it,
					// which ends run.
					if(bOneLoop==true)
					{
						String						host;
						
						host=CS_SYNC_PREFERENCES.getPreference(context.getAnyConnection(),"LOCAL_CLOUD_HOST");
						Debug.getInstance().log("Waiting. Running on " + host + ". Last tick was " + nTick + "ms ago. Action: " + session.getLocalStatus());
						context.commit();
						break prelock; //no wait
					}
					
					Debug.getInstance().log("Waiting ....");
					Thread.sleep(CYCLE_WAIT);
					session=null;
				}
////////////////////////
								
				if(bHaveLock==false)
					break sync;
				
				if(session==null)
				{
					session=Session.configureInstance(context,getMonitorThread());
					if(nThreads>0)
						session.setThreadCount(nThreads);
				}

				Debug.getInstance().log("RUNNING!!");
				// Both host preferences name this host as the one running; the commit publishes
				// them before sending starts.
				CS_SYNC_PREFERENCES.setPreference(context.getAnyConnection(),"LOCAL_CLOUD_HOST",ia.getHostName());
				CS_SYNC_PREFERENCES.setPreference(context.getAnyConnection(),"LOCAL_CLOUD_HOST_R",ia.getHostName());
				context.commit();
///////////////////////
				/**
				 * Send
				 */
				session.setLocalStatus("Starting session from " + ia.getHostName());
				
				try (Statement stmt = context.getAnyConnection().createStatement())
				{ 
					// Queued rows under one transaction table name are relabelled to another
					// before sending; a failure is logged and the cycle continues.
					stmt.execute("UPDATE CS_SYNC\n" +
							     "SET TransactionTable = 'CHSC_HIMAGE'\n" +
							     "WHERE TransactionTable = 'CHSC_HIMAGEHIGHLIGHT'");
				}
				catch(Exception ex)
				{
					Debug.getInstance().log(ex);
					LogEvent.getInstance().logException_GUI(context,ex);
				}
				context.commit();
				try
				{
					int								nSending;
					
					session.setLocalStatus("Starting session from " + ia.getHostName());
					
					// The queue size is reported to the service before the send begins.
					nSending=SQL.getInt(context.getAnyConnection(),"SELECT COUNT(*) FROM CS_SYNC");
					//send number for bi-dir
					session.getService(false).updateDatabaseStatistics(nSending);
					session.setLocalStatus("Starting send from " + ia.getHostName());
					context.commit();
					bSending=true;
					Sender				sender;
					
					sender=new Sender(context,session);
					sender.setLogging(bDebug);
					// Only the send result feeds bSuccess; receive failures surface as exceptions
					// instead.
					bSuccess&=sender.doSend();
					bSending=false;
					context.commit();
///////////////////////////////////
					/**
					 * Receive
					 */
					session.setLocalStatus("Starting receive from " + session.getHost());
					context.commit();
					bReceiving=true;
					Receiver				receiver;
					
					receiver=new Receiver(context,session,session);
					receiver.setLogging(bDebug);
					receiver.doReceive();
/////////////////////////////////
					context.commit();
					Debug.getInstance().log("Sync loop complete.");
					session.setLocalStatus("Sync cycle last completed on " + ia.getHostName());
					// Completion time is recorded only when the send succeeded and the receive
					// threw nothing.
					if(bSuccess==true)
						session.setLastCompleted();
					bReceiving=false;
					
					context.commit();
					session.closeSession();
				}
				catch(Exception ex)
				{
					String			message;
					
					bSending=false;
					bReceiving=false;
					message=ex.toString();
					// A malformed URL ends the whole loop; every other error ends only this cycle.
					if(ex instanceof MalformedURLException)
					{
						Debug.getInstance().log("Bad URL - sync shutting down: " + ex);
						break sync;
					}
					else if(message.contains("Unable to get server session")==true)
					{
						Debug.getInstance().log("Unable to get sync session - see server for more information.");
						// Clearing bNoWait makes later cycles check LAST_TICK and sleep between
						// cycles again.
						bNoWait=false;
					}
					else
					{
						session.setLocalStatus("Sync cycle completed only " + ia.getHostName());
						context.commit();
						Debug.getInstance().log(ex);
						// Timeouts are logged locally but are not sent as events.
						if(message.contains("Connection timed out")==false)
							LogEvent.getInstance().logException_GUI(context,ex);
					}
				}
				context.commit();
				
				if(bOneLoop==true)
				{
					Debug.getInstance().log("ONE LOOP - STOPPING NOW.");
					break sync;
				}
				
				// Between cycles, temp files whose names start with either prefix are deleted.
				for(File f: TempFile.getTempDirectoryFile().listFiles())
					if(f.getName().startsWith("CloudSyncTaskList")==true
							||
							f.getName().startsWith("CSNetwork_DBRow")==true)
						f.delete();
				
				if(bNoWait==false)
				{
					Thread.sleep(CYCLE_WAIT);
				}
			}
		}
		catch(Exception ex)
		{
			// Any error that escapes ends the thread, and startTask can start a new thread.
			Debug.getInstance().log(ex);
			LogEvent.getInstance().logException_GUI(context,ex);
		}
		finally
		{
			// However the thread ends, the cloned connection is closed, unless the shared session
			// still runs on it.
			try
			{
				// Session.one may still hold this context, in which case its connection must stay
				// open.
				if(context!=null && (Session.one==null || Session.one.context!=context))
					context.getAnyConnection().close();
			}
			catch (SQLException ex1)
			{
				Debug.getInstance().log(ex1);
			}
		}
	}
}
