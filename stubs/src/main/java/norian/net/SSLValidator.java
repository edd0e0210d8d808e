// Stand-in for the norian SSL helper: the host names accepted for HTTPS.
package norian.net;

import java.util.HashSet;

public class SSLValidator
{
	static SSLValidator one = new SSLValidator();
	HashSet<String> hsHosts = new HashSet<>();

	public static SSLValidator getInstance()
	{
		return one;
	}

	public synchronized void addValidHostName(String strHost)
	{
		hsHosts.add(strHost);
	}

	synchronized boolean isValidHostName(String strHost)
	{
		return hsHosts.contains(strHost);
	}
}
