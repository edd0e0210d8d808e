// Stand-in for the istad exception helper.
package istad.util;

public class Exceptions
{
	/**
	 * The exception and each cause, with their stacks.
	 */
	public static String getStackList(Throwable t)
	{
		StringBuilder sb = new StringBuilder();
		for (; t != null; t = t.getCause())
		{
			sb.append(t).append('\n');
			for (StackTraceElement ste : t.getStackTrace())
				sb.append("\tat ").append(ste).append('\n');
		}
		return sb.toString();
	}
}
