/*
 * Read-only view of a session JSON object: each getter looks up one fixed key in the wrapped
 * JObject and returns it as an int, String or Date.
 */
package ingen.oasis.cs.client.stub;

import java.util.Date;

import norian.json.JObject;
import norian.util.DateUtil;

public class SessionJSON
{
	JObject joSession;
	
	public SessionJSON(JObject joSession)
	{
		this.joSession = joSession;
	}
	
	public int getSessionID()
	{
		return joSession.getIntegerForKey("SessionID");
	}

	public int getCSSequence()
	{
		return joSession.getIntegerForKey("CSSequence");
	}
	
	/**
	 * The packet size comes from the MaxBufferSize key.
	 */
	public int getPacketSize()
	{
		return joSession.getIntegerForKey("MaxBufferSize");
	}
	
	public int getMaxThreadCount()
	{
		return joSession.getIntegerForKey("MaxThreadCount");
	}
	
	public int getDownloadCount()
	{
		return joSession.getIntegerForKey("DownloadCount");
	}
	
	public String getDBID()
	{
		return joSession.getStringForKey("DBID");
	}

	/**
	 * The server time arrives as text and is parsed with the database-standard date format.
	 */
	public Date getNow()
	{
		return DateUtil.parseToDatabaseStandard(joSession.getStringForKey("Now"));
	}
}
