// Stand-in for the host's login record: the host's software version and release.
package istad.chs;

public class DBLogin
{
	static final String VERSION = "1.0";
	static final String RELEASE = "stand-in host";

	public static String getVersion()
	{
		return VERSION;
	}

	public static String getRelease()
	{
		return RELEASE;
	}

	public static String getReleaseNRT()
	{
		return RELEASE;
	}

	/**
	 * The stand-in host is not O4.
	 */
	public static boolean isO4()
	{
		return false;
	}
}
