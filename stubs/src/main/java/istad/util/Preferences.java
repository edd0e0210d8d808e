// Stand-in for the istad workstation settings: this workstation's settings are the JVM's system properties.
package istad.util;

public class Preferences
{
	public static boolean get(String strName, boolean bDefault)
	{
		String str = System.getProperty(strName);
		return str == null ? bDefault : Boolean.parseBoolean(str);
	}
}
