/*
 * Keeps one shared sync session, bound to the UserContext given on first creation; newSession and
 * closeSession clear it. getService connects lazily. It takes the URL from the static override or
 * the Locator, normalizes it, and opens a ServiceStub. It then asks the server for a session using
 * the LAST_SEQUENCE stored in CS_SYNC_PREFERENCES, saves the server's new sequence, and builds a
 * TimeConverter from local database time and server time. Getters for server information call
 * getService first. Local status and last-completed time are kept as preferences in the same
 * table.
 */
package ingen.oasis.cs.client;

import ingen.oasis.cs.client.stub.ServiceStub;
import ingen.oasis.cs.client.stub.SessionJSON;
import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;
import ingen.oasis.cs.data.TimeConverter;

import istad.chs.CHSC_SOFTWARE;
import istad.chs.UserContext;
import istad.print.Styles;
import istad.util.StringExtras;

import java.net.URL;
import java.sql.Connection;
import java.util.Date;

import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.net.SSLValidator;
import norian.util.Debug;
import norian.util.NString;

/*
Singleton for CS_SYNC.
  */
public class Session implements Logger
{
/**
 * When non-blank, this value replaces the Locator lookup in getService.
 */
static String strCSBURL ;

static final String NO_URL = "No URL for server" ;

static Session one=null ;

UserContext context ;

SessionJSON session ; // Session info carried in here

ServiceStub service ; // Idle until getService is called

TimeConverter tc ;

CHSC_SOFTWARE software ;

/**
 * This is the requested count, default 4; getThreadCount limits it.
 */
int nThreadCount = 4 ;

MonitorThread mt ;


public static void setCSBURL (String str)
{
	strCSBURL = str ;
}
public void setThreadCount (int _n) { nThreadCount = _n ; }
/**
 * The session must already be set by getService, because it is read directly. For example, a
 * request of 4 with a server maximum of 2 gives 2, and a server maximum of 0 means no cap; the
 * result is never below 1.
 */
public int getThreadCount()
{
	int n = nThreadCount ;
	if (session.getMaxThreadCount() > 0 && n > session.getMaxThreadCount())
	{
		n = session.getMaxThreadCount() ;
	}
	if (n < 1)
	{
		n = 1 ;	// Must have at least one
	}
	return n ;
}
public static Session getInstance (UserContext _context) throws Exception
{
	return configureInstance (_context, null) ;
}
/**
 * The first call fixes the context and monitor, creating a new MonitorThread when none is given.
 * Later calls return the existing instance and ignore both arguments.
 */
public static Session configureInstance (UserContext _context, MonitorThread _mt) throws Exception
{
	if (one == null)
	{
		if (_mt == null)
		{
			_mt = new MonitorThread() ;
		}
		one = new Session (_context, _mt) ;
	}
	return one ;
}
/**
 * Closes any existing session and drops it, so the next getInstance builds a fresh one.
 */
public static void newSession ()  throws Exception
{
	if (one != null)
	{
		one.closeSession(); // Ok to not be in session
	}
	one = null ;
}

/**
 * The software record is read in a short transaction; its database ID is what getService sends to
 * the server.
 */
private Session (UserContext _context, MonitorThread _mt) throws Exception
{
	context = _context ;
	mt = _mt ;

	try (UserContext uc = context.startTransaction())
	{
		Connection conn = uc.getAnyConnection();
		software = CHSC_SOFTWARE.getVersion(conn) ;
	}
}

/**
 * These getters call getService first so that session and tc are filled. With no sync URL there
 * is no service, and they throw.
 */
public int getSessionID () throws Exception
{
	if (getService(false) == null)
	{
		throw new Exception(NO_URL) ;
	}

	return session.getSessionID () ;
}
public String getDBID ()
{
	return software.getDatabaseID();
}

//*********** SERVER INFO

public int getPacketSize() throws Exception
{
	if (getService(false) == null)
	{
		throw new Exception(NO_URL) ;
	}
	return session.getPacketSize() ;
}
public int getDownloadCount (boolean _bForce) throws Exception
{
	if (getService(_bForce) == null)
	{
		throw new Exception(NO_URL) ;
	}
	return session.getDownloadCount() ;
}
public TimeConverter getTimeConverter () throws Exception
{
	if (getService(false) == null)
	{
		throw new Exception(NO_URL) ;
	}
	return tc ;
}
/**
 * Does not connect, so it reports "Not available" until getService has created the stub.
 */
public String getHost ()
{
	if (service == null)
	{
		return "Not available" ;
	}
	return service.getBaseURL() ;
}
/**
 * Only a stored positive sequence counts; a missing preference defaults to -1, which gives false.
 */
public boolean isCloudActive() throws Exception
{
int nLastSequence = CS_SYNC_PREFERENCES.getPreference(context.getAnyConnection(), "LAST_SEQUENCE", -1) ;
	return nLastSequence > 0 ;
}
/**
 * Reconnects when there is no session, no stub, or the stub reports no session; otherwise it
 * returns the cached stub. It returns null without throwing when no URL is found. Being
 * synchronized, concurrent callers connect one at a time.
 */
public synchronized ServiceStub getService (boolean _bForce) throws Exception
{
	if (session == null || service == null || service.haveSession() == false)
	{
		URL url = null ;
		String strSync ;
		int nBasicToken = -1 ;
		if (NString.blank(strCSBURL)) // There is no static URL preset here
		{
			ServerProperties sp = Locator.getInstance().locateServer("CSB");
			strSync = sp.getURL() ;
			if (sp.get("BasicToken") != null)
			{
				// The token stays -1 unless the server properties carry BasicToken.
				nBasicToken = norian.math.Integer.parse(sp.get("BasicToken")) ;
			}
		}
		else
		{
			strSync = strCSBURL ; // From command line!
		}
		if (NString.blank(strSync))
		{
			Debug.getInstance().log("NO SYNC URL - Shutdown (url was blank from Locator/ command line)") ;
			return null ;
		}
		else
		{
			// A name starting with csb becomes a full https address with the name as host prefix
			// and path. A value already containing /csb is left as is, and any other value gets
			// /CSB appended.
			if (strSync.startsWith("csb") || strSync.startsWith("CSB"))
			{
				strSync = "https://" + strSync + ".cloud-sync.example/" + strSync ;
			}
			else if (strSync.contains ("/csb") || strSync.contains ("/CSB"))
			{
			}
			else
			{
				strSync = strSync + "/CSB" ;
			}
			url = new URL(strSync) ;
			// The host is registered with SSLValidator before the first request to it.
			SSLValidator.getInstance().addValidHostName(url.getHost());

			Debug.getInstance().log("Sync URL: " + strSync + " USING JSON! V2");

			try
			{
				// Locking LAST_SEQUENCE keeps the read, the server request and the write in one
				// transaction. The finally commit releases the lock even when the request throws.
				CS_SYNC_PREFERENCES.lock(context.getAnyConnection(), "LAST_SEQUENCE");

				int nLastSequence = CS_SYNC_PREFERENCES.getPreference(context.getAnyConnection(), "LAST_SEQUENCE", 0) ;
				System.out.println("USING CS_SYNC_PREFERENCES.LAST_SEQUENCE=" + nLastSequence) ;

				service = new ServiceStub(strSync, nBasicToken) ;
				session = service.getSession (getDBID(), nLastSequence, _bForce) ;
				if (session == null)
				{
					throw new Exception("Unable to get server session.") ;
				}
				else if (session.getSessionID() == 0)
				{
					// A session ID of 0 means the server rejected the sequence; getRemoteStatus
					// maps this message to "Out of sync!".
					throw new Exception("Session sequence error. Session " + nLastSequence + " does not match server " + session.getCSSequence()) ;
				}
				CS_SYNC_PREFERENCES.setPreference(context.getAnyConnection(), "LAST_SEQUENCE", session.getCSSequence());

				Debug.getInstance().log("Threads: " + getThreadCount());
				Debug.getInstance().log("Sync sequence Last: " + nLastSequence + ",   This: " + session.getCSSequence());
			}
			finally
			{
				context.commit();
			}
			Date dThis = context.getDBTime();
			// The converter pairs local database time with the server's current time, so later
			// timestamps can be translated between the two.
			tc = new TimeConverter(dThis, session.getNow()) ;
			context.commit();
		}
	}
	return service ;
}
public String getLocalStatus() throws Exception
{
	String str = CS_SYNC_PREFERENCES.getPreference(context.getAnyConnection(), "CLOUD_STATUS") ;
	context.commit();
	return str ;
}
public String getLastCompleted() throws Exception
{
	String str = CS_SYNC_PREFERENCES.getPreference(context.getAnyConnection(), "LAST_COMPLETED") ;
	if (StringExtras.isBlankNULL(str))
	{
		str = "Synchronization never completed" ;
	}
	else
	{
		str = "Last sync completed: " + str ;
	}
return str ;
}
/**
 * This does not commit; the caller's next commit saves it.
 */
public void setLastCompleted() throws Exception
{
	CS_SYNC_PREFERENCES.setPreference(context.getAnyConnection(), "LAST_COMPLETED", Styles.getInstance().DFormatTime(context.getDBTime()));
}
@Override
public void setLocalStatus(String _str) throws Exception
{
	// The database time is appended and committed at once, so other connections polling the
	// preference see the new text.
	_str += " (" + Styles.getInstance().DFormatTime(context.getDBTime()) + ")" ;
	CS_SYNC_PREFERENCES.setPreference(context.getAnyConnection(), "CLOUD_STATUS", _str);
	context.commit();
}
/**
 * Never throws. Known connection errors are mapped by their text to short labels, and any other
 * error returns the exception's own string.
 */
public String getRemoteStatus(boolean _bForce)
{
try
{
	// With no sync URL, getService returns null without an exception.
	if (getService(_bForce) == null)
	{
		return NO_URL ;
	}
	return "Ready" ;
}
catch (Exception ex)
{
	Debug.getInstance().log(ex) ;
	String str = ex.toString() ;
	String strUC = str.toUpperCase();
	if (strUC.contains("CONNECTION REFUSED"))
	{
		str = "Connect refused" ;
	}
	else if (strUC.contains("CONNECTION TIMED OUT"))
	{
		str = "Timed out" ;
	}
	else if (strUC.contains ("MALFORMEDURL"))
	{
		str = "Bad URL for server" ;
	}
	else if (strUC.contains ("UNKNOWNHOST"))
	{
		str = "Unknown host" ;
	}
	else if (str.contains("Not authorized - bad DBID"))
	{
		str = "Not configured for DBID" ;
	}
	else if (str.contains ("Session sequence error"))
	{
		str = "Out of sync!" ;
	}
	return str ;
}
}
/**
 * The shared instance is cleared before the close call, so a failing close still leaves no
 * instance behind.
 */
public void closeSession () throws Exception
{
	one = null ;
	if (service != null)
	{
		service.closeSession() ;
	}
}
}
