// Stand-in for the istad number parser.
package istad.math;

public class Intenger
{
	public static int parse(String str)
	{
		return norian.math.Integer.parse(str);
	}
}
