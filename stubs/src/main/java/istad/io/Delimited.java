// Stand-in for the istad delimited file reader: a header line of names, then one record a line.
package istad.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

public class Delimited
{
	BufferedReader rdr;
	String strQuotes = "\"";
	String strDelimiters = ",";
	String strEOLN = "\n";
	HashMap<String, Integer> hmHeaders = new HashMap<>();
	String[] astrLine;

	public Delimited(Reader rdr)
	{
		this.rdr = new BufferedReader(rdr);
	}

	/**
	 * "" for no quoting.
	 */
	public void setQuotes(String str)
	{
		strQuotes = str;
	}

	public void setDelmimeters(String str)
	{
		strDelimiters = str;
	}

	public void setEOLN(String str)
	{
		strEOLN = str;
	}

	public void readHeaders() throws IOException
	{
		String[] astr = readLine();
		for (int n = 0; astr != null && n < astr.length; n++)
			hmHeaders.put(astr[n], n);
	}

	/**
	 * The fields of the next record, or null at the end.
	 */
	public String[] readLine() throws IOException
	{
		StringBuilder sb = new StringBuilder();
		java.util.ArrayList<String> al = new java.util.ArrayList<>();
		boolean bQuoted = false;
		int ch;
		while ((ch = rdr.read()) >= 0)
		{
			if (!strQuotes.isEmpty() && strQuotes.indexOf(ch) >= 0)
				bQuoted = !bQuoted;
			else if (!bQuoted && strEOLN.indexOf(ch) >= 0)
				break;
			else if (!bQuoted && strDelimiters.indexOf(ch) >= 0)
			{
				al.add(sb.toString());
				sb.setLength(0);
			}
			else
				sb.append((char) ch);
		}
		if (ch < 0 && al.isEmpty() && sb.length() == 0)
			return astrLine = null;
		al.add(sb.toString());
		return astrLine = al.toArray(new String[0]);
	}

	public String get(String strName)
	{
		Integer n = hmHeaders.get(strName);
		return n == null || n >= astrLine.length ? null : astrLine[n];
	}

	public int getInteger(String strName)
	{
		return norian.math.Integer.parse(get(strName));
	}

	/**
	 * Null for blank.
	 */
	public java.util.Date getDate(String strName) throws java.text.ParseException
	{
		String str = get(strName);
		return str == null || str.trim().isEmpty() ? null : istad.util.Date.parseStandard(str);
	}

	public void close() throws IOException
	{
		rdr.close();
	}
}
