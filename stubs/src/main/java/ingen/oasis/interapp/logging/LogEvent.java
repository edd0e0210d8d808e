// Stand-in for the host's event log service: events are written to the log.
package ingen.oasis.interapp.logging;

import istad.chs.UserContext;

import norian.json.JObject;
import norian.util.Debug;

public class LogEvent
{
	static LogEvent one = new LogEvent();

	public static LogEvent getInstance()
	{
		return one;
	}

	public void send(JObject jo)
	{
		Debug.getInstance().log("EVENT " + jo);
	}

	public void logException_GUI(UserContext context, Exception ex)
	{
		Debug.getInstance().log("EVENT exception: " + Debug.getInstance().getStackTrace(ex));
	}
}
