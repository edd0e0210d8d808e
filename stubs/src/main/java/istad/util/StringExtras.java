// Stand-in for the istad string helpers.
package istad.util;

import norian.util.NString;

public class StringExtras
{
	public static boolean isBlankNULL(String str)
	{
		return NString.blank(str);
	}

	/**
	 * Null-safe and ignoring case.
	 */
	public static boolean isEqualNULL(String str1, String str2)
	{
		return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
	}

	public static String removeChar(String str, char ch)
	{
		return str.replace(String.valueOf(ch), "");
	}

	public static String replace(String str, String strFind, String strReplace)
	{
		return NString.replace(str, strFind, strReplace);
	}

	public static String[] tokenize(String str, String strDelimiters)
	{
		return NString.tokenize(str, strDelimiters);
	}
}
