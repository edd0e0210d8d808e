// Stand-in for the norian mail address.
package norian.email.mw.sm;

public class SAddress
{
	String strAddress;

	public SAddress(String strAddress)
	{
		this.strAddress = strAddress;
	}

	@Override
	public String toString()
	{
		return strAddress;
	}
}
