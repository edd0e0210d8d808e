// Stand-in for the norian number parser.
package norian.math;

public class Integer
{
	/**
	 * 0 for null or bad text.
	 */
	public static int parse(String str)
	{
		try
		{
			return java.lang.Integer.parseInt(str.trim());
		}
		catch (Exception ex)
		{
			return 0;
		}
	}
}
