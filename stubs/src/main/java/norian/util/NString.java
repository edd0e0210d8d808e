// Stand-in for the norian string helpers.
package norian.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class NString
{
	public static boolean blank(String str)
	{
		return str == null || str.trim().isEmpty();
	}

	public static boolean equals(String str1, String str2)
	{
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	public static String replace(String str, String strFind, String strReplace)
	{
		return str == null ? null : str.replace(strFind, strReplace);
	}

	/**
	 * Empty tokens are dropped, so runs of delimiters count as one.
	 */
	public static String[] tokenize(String str, String strDelimiters)
	{
		ArrayList<String> al = new ArrayList<>();
		for (StringTokenizer st = new StringTokenizer(str, strDelimiters); st.hasMoreTokens();)
			al.add(st.nextToken());
		return al.toArray(new String[0]);
	}
}
