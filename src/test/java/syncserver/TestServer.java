package syncserver;

import java.net.ServerSocket;

/**
 * The sync server in the test JVM, started once and shared by the tests.
 */
public class TestServer
{
	public static final String[] NETWORK = { "A1", "B1", "A2", "B2", "A3", "B3", "A4", "A5", "G1", "K1", "S1", "S2", "R1", "P1" };
	static SyncServer server;
	static String strURL;

	public static synchronized String url() throws Exception
	{
		if (server == null)
		{
			int nPort = freePort();
			server = new SyncServer(nPort, NETWORK);
			strURL = "http://127.0.0.1:" + nPort;
		}
		return strURL;
	}

	public static int freePort() throws Exception
	{
		try (ServerSocket ss = new ServerSocket(0))
		{
			return ss.getLocalPort();
		}
	}

	public static synchronized int queued(String strDBID)
	{
		return server.hmNetwork.get(strDBID).alQueue.size();
	}

	/**
	 * Spoils the CRC that the server gives for each file queued for the database.
	 */
	public static synchronized void corruptCRC(String strDBID)
	{
		for (String str : server.hmNetwork.get(strDBID).alQueue)
			server.hmFiles.get(str).nCRC ^= 1;
	}
}
