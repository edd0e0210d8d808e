// Stand-in for the host's cloud sync hooks: what the host does when no plug-in sets a factory.
package ingen.oasis.interapp.supervisor;

import istad.chs.UserContext;

import java.awt.Component;
import java.sql.Connection;

public class CS
{
	static CS factory = new CS();

	public static void setFactory(CS cs)
	{
		factory = cs;
	}

	public static CS getFactory()
	{
		return factory;
	}

	public boolean isSyncTriggerActive(Connection conn)
	{
		return false;
	}

	public void startCloudBGTask()
	{
	}

	public void viewCloudStatus(Component cmp)
	{
	}

	public void shutdownCatchUp()
	{
	}

	public void slaveSyncCheck(UserContext context)
	{
	}
}
