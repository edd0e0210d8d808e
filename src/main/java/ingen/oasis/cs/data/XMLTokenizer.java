/*
 * Scans an input stream for the opening of an XML tag: whitespace is skipped, a '<' must follow,
 * then a run of letters and digits becomes the tag name in strToken. One character of look-ahead
 * lives in nNext and chNext, primed by the constructor, so each step can test the next character
 * before consuming it. On a mismatch the token becomes TOKEN_ERROR and strError says what was
 * found.
 */
package ingen.oasis.cs.data;

import java.io.IOException;
import java.io.InputStream;

public class XMLTokenizer
{
	final static int	STATE_START	= 0;
	final static int	STATE_END	= -1;
	final static int	STATE_LT	= 1;
	final static int	STATE_GT	= 2;
	final static int	STATE_SLASH	= 3;
	final static int	STATE_ALPHANUM = 3;
	public final static int	TOKEN_ERROR	= -1;
	public final static int	TOKEN_NONE = 0;
	public final static int	TOKEN_TAG_START = 1;
	public final static int	TOKEN_TAG_END= 2;
	public final static int	TOKEN_ATTR_NAME= 3;
	public final static int	TOKEN_ATTR_VALUE = 4;
	
	InputStream		is;
	String			strToken;
	int				nNext;
	char			chNext;
	int				nToken = TOKEN_NONE;
	String			strError;
	
	public XMLTokenizer(InputStream is) throws IOException
	{
		this.is = is;
		read();
	}
	void read() throws IOException
	{
		// Each byte read becomes one char; at end of stream nNext is -1, which the loops test in
		// order to stop.
		this.nNext	= is.read();
		this.chNext	= (char)this.nNext;
	}
	public int next() throws IOException
	{
		// Only TOKEN_NONE and TOKEN_TAG_END start a new search; any other token is returned
		// unchanged.
		switch ( this.nToken )
		{
		case TOKEN_NONE:
		case TOKEN_TAG_END:
			lookingForStartTag();
			break;
		
		}
		
		return this.nToken;
	}
	
	void lookingForStartTag() throws IOException
	{
		if ( findLT() )
		{
			// findAlphaNumeric leaves nToken at TOKEN_NONE, so TAG_START is set only here, once a
			// name was read.
			if ( findAlphaNumeric() ) nToken = TOKEN_TAG_START;
		}			
	}
	
	boolean findLT() throws IOException
	{
		// pass over spaces before checking
		if ( chNext != '<' )
		{
			while ( this.nNext >= 0 && Character.isWhitespace( chNext ) )
			{
				read();
			}
		}
			
		if ( chNext != '<' )
		{
			this.strError = "Looking for start of token '<' but found "+chNext;
			this.strToken	= "";
			this.nToken		= TOKEN_ERROR;
			return false;
		}
		
		// step past the '<'
		read();
		return true;
	}
	boolean findAlphaNumeric() throws IOException
	{
		// pass over spaces before checking
		if ( !Character.isLetterOrDigit( chNext ) )
		{
			while ( this.nNext >= 0 && Character.isWhitespace( chNext ) )
			{
				read();
			}
		}
			
		if ( !Character.isLetterOrDigit( chNext ) )
		{
			this.strError = "Looking for start of token alphanum but found "+chNext;
			this.strToken	= "";
			this.nToken		= TOKEN_ERROR;
			return false;
		}
	
		StringBuffer		sb = new StringBuffer();
			
		while ( this.nNext >= 0 && Character.isLetterOrDigit( chNext ) )
		{
			sb.append( chNext );
			read();
		}
			
		this.strToken	= sb.toString();
		this.nToken		= TOKEN_NONE;
		
		return true;
	}
	
}
