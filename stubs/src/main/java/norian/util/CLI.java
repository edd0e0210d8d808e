// Stand-in for the norian command line reader.
package norian.util;

public class CLI
{
	String[] args;

	public CLI(String[] args)
	{
		this.args = args == null ? new String[0] : args;
	}

	/**
	 * The token after the switch, or null when the switch is absent or last.
	 */
	public String getNextAfterBasicSwitch(String strSwitch)
	{
		for (int n = 0; n < args.length - 1; n++)
		{
			if (args[n].equals(strSwitch))
				return args[n + 1];
		}
		return null;
	}
}
