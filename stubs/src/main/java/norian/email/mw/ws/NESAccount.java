// Stand-in for the norian mail service: no mail server here, so each message is written to the log.
package norian.email.mw.ws;

import norian.email.mw.sm.SMessage;
import norian.util.Debug;

public class NESAccount
{
	public void send(SMessage msg)
	{
		Debug.getInstance().log("MAIL\n" + msg);
	}
}
