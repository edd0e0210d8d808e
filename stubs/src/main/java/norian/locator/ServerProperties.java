// Stand-in for the norian server locator's entry: the URL is oasis.locator.<name>, a property
// oasis.locator.<name>.<key> (or OASIS_LOCATOR_<name> and OASIS_LOCATOR_<name>_<key> in the environment).
package norian.locator;

public class ServerProperties
{
	String strName;

	ServerProperties(String strName)
	{
		this.strName = strName;
	}

	static String setting(String strKey)
	{
		String str = System.getProperty("oasis.locator." + strKey);
		return str != null ? str : System.getenv("OASIS_LOCATOR_" + strKey.replace('.', '_'));
	}

	public String getURL()
	{
		return setting(strName);
	}

	public String get(String strKey)
	{
		return setting(strName + "." + strKey);
	}
}
