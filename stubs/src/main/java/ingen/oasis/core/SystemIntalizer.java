// Stand-in for the host's start-up values: the statement run on each connection the host opens.
package ingen.oasis.core;

public class SystemIntalizer
{
	public static String strAuthenticate = "SET LOCK_TIMEOUT 10000";
}
