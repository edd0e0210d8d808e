// Stand-in for the norian streaming XML reader: tags, attributes and text with entities decoded, handed
// to an IHandler as they are read. An exception from the handler ends the parse.
package norian.xml.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;

public class XMLReader
{
	BufferedReader rdr;
	IHandler handler;
	int nNext;

	public XMLReader(Reader rdr, IHandler handler)
	{
		this.rdr = new BufferedReader(rdr);
		this.handler = handler;
	}

	int read() throws IOException
	{
		int n = nNext;
		nNext = rdr.read();
		return n;
	}

	/**
	 * With bStrict an end tag that does not close the open tag is an error.
	 */
	public void parse(boolean bStrict) throws Exception
	{
		ArrayDeque<String> stack = new ArrayDeque<>();
		nNext = rdr.read();
		handler.parseStarted();
		while (nNext >= 0)
		{
			if (nNext != '<')
			{
				handler.startData();
				while (nNext >= 0 && nNext != '<')
				{
					int ch = read();
					handler.addData(ch == '&' ? readEntity() : (char) ch);
				}
				handler.endData();
				continue;
			}
			read();
			if (nNext == '?' || nNext == '!')
			{
				while (nNext >= 0 && read() != '>')
					;
				continue;
			}
			boolean bEnd = nNext == '/';
			if (bEnd)
				read();
			String strTag = readName();
			if (bEnd)
			{
				skipTo('>');
				String strOpen = stack.poll();
				if (bStrict && !strTag.equals(strOpen))
					throw new IOException("End tag " + strTag + " does not close " + strOpen);
				handler.endTag(strTag);
				continue;
			}
			handler.startTag(strTag);
			stack.push(strTag);
			while (true)
			{
				skipSpace();
				if (nNext == '/')
				{
					skipTo('>');
					handler.endTag(stack.pop());
					break;
				}
				if (nNext == '>' || nNext < 0)
				{
					read();
					break;
				}
				String strName = readName();
				skipTo('=');
				skipSpace();
				int chQuote = read();
				StringBuilder sb = new StringBuilder();
				while (nNext >= 0 && nNext != chQuote)
				{
					int ch = read();
					sb.append(ch == '&' ? readEntity() : (char) ch);
				}
				read();
				handler.setAttribute(strName, sb.toString());
			}
		}
		if (bStrict && !stack.isEmpty())
			throw new IOException("Unclosed tag " + stack.peek());
		handler.parseStopped();
	}

	String readName() throws IOException
	{
		StringBuilder sb = new StringBuilder();
		while (nNext >= 0 && !Character.isWhitespace(nNext) && nNext != '>' && nNext != '/' && nNext != '=')
			sb.append((char) read());
		return sb.toString();
	}

	void skipSpace() throws IOException
	{
		while (nNext >= 0 && Character.isWhitespace(nNext))
			read();
	}

	void skipTo(char ch) throws IOException
	{
		while (nNext >= 0 && read() != ch)
			;
	}

	char readEntity() throws IOException
	{
		StringBuilder sb = new StringBuilder();
		while (nNext >= 0 && nNext != ';')
			sb.append((char) read());
		read();
		String str = sb.toString();
		switch (str)
		{
			case "lt": return '<';
			case "gt": return '>';
			case "amp": return '&';
			case "quot": return '"';
			case "apos": return '\'';
		}
		if (str.startsWith("#x"))
			return (char) java.lang.Integer.parseInt(str.substring(2), 16);
		if (str.startsWith("#"))
			return (char) java.lang.Integer.parseInt(str.substring(1));
		throw new IOException("Unknown entity &" + str + ";");
	}
}
