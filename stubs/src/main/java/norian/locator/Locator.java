// Stand-in for the norian server locator: server addresses come from the setting oasis.locator.<name>
// (a Java system property, else the environment variable OASIS_LOCATOR_<name>).
package norian.locator;

public class Locator
{
	static Locator one = new Locator();
	String strApplication;
	String strApplicationRelease;
	String strApplicationVersion;

	public static Locator getInstance()
	{
		return one;
	}

	public ServerProperties locateServer(String strName)
	{
		return new ServerProperties(strName);
	}

	public void setApplication(String str)
	{
		strApplication = str;
	}

	public void setApplicationRelease(String str)
	{
		strApplicationRelease = str;
	}

	public void setApplicationVersion(String str)
	{
		strApplicationVersion = str;
	}
}
