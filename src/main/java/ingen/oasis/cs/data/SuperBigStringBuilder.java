package ingen.oasis.cs.data;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

import norian.io.RWFile;
import norian.io.TempFile;
import norian.util.Debug;

public class SuperBigStringBuilder
{
	/**
	 * Counted in characters, not bytes: 1*1024*1024 = 1048576 characters stay in memory before
	 * switching to a temporary file.
	 */
	static final int TRIGGER_SIZE = 1*1024*1024;
	
	/**
	 * Exactly one mode is active: sb is non-null in memory mode, while file and fw are set in file
	 * mode.
	 */
	StringBuilder sb = new StringBuilder();	// dropped (null) once the data moves to a file.
	File		file;
	FileWriter	fw;
	int			nFileSize;
	
	// toString() can be extremely slow if your in file mode, so if possible
	// try to setup buffers with clear() and less setting, or use reader to access data 
	public String toString()
	{
		String	str = null;
		
		if ( sb == null )
		{
			// The writer is closed first so that all buffered text reaches the file before it is
			// read back.
			if ( null != fw )
			{
				try
				{
					Debug.getInstance().log( "NEED TO OPTIMIZE - PULLED OVER 1M INTO STRING FROM FILE! SuperBigStringBuilder.toString()" );
					fw.close();
					fw = null;
				}
				catch ( IOException ex )
				{
					Debug.getInstance().log( ex );
				}
			}

			try
			{
				str = RWFile.readString( file );
				// After reading, the file is deleted and the builder returns to an empty memory
				// mode.
				file.delete();
				file = null;
				sb = new StringBuilder();
			}
			catch ( IOException ex )
			{
				Debug.getInstance().log( ex );
				throw new UncheckedIOException( ex );
			}
			
		}
		else
		{
			str = sb.toString();
		}
		
		return str;
	}
	// delete from db is responsible for clean-up. doing it internally means info
	// may not be available on quick re-use. Don't forget to delete this file!
	public boolean isFile()
	{
		return ( null != file );
	}
	/**
	 * Hands the temporary file to the caller, who must delete it. The builder is reset to empty
	 * memory mode. In memory mode this returns null.
	 */
	public File getAndCloseFile() throws IOException
	{
		File	fileR = this.file;

		if ( null != file )
		{
			fw.close();
			fw = null;
			file = null;
			nFileSize = 0;
			sb = new StringBuilder();
		}
		
		return fileR;
	}
	/**
	 * In file mode the writer is closed and the temporary file deleted. In memory mode only the
	 * length is reset.
	 */
	public void clear() throws IOException
	{
		if ( sb == null )
		{
			if ( fw != null ) { fw.close(); fw = null; }
			if ( file != null ) { file.delete(); file = null; nFileSize = 0; }
			sb = new StringBuilder();
		}
		else
		{
			sb.setLength( 0 );
		}
	}

	public int length()
	{
		if ( sb != null )
		{
			return sb.length();
		}
		
		// In file mode, this is the count of characters written so far.
		return nFileSize;
	}
	public void append( char []chars, int nStart, int nLength ) throws IOException
	{
		// The switch happens on the append that would reach TRIGGER_SIZE: with 1048570 held,
		// appending 6 gives 1048576, which goes to the file.
		int		nNewLength = this.length() + nLength;
		
		if ( sb == null )
		{
			int		nEnd = nStart + nLength;
			
			for ( int n=nStart; n<nEnd; n++ ) fw.append( chars[n] );
			
			this.nFileSize += nLength;
		}
		else if ( nNewLength < TRIGGER_SIZE )
		{
			sb.append( chars, nStart, nLength );
		}
		else
		{
			// The held text is written to the file first, so the file keeps everything in order.
			if ( null != sb )
			{	// switch to file
				file = TempFile.createTempFile( "SuperBigStringBuilder.bin" );
				fw = new FileWriter( file );
				
				fw.append( sb );
				this.nFileSize = sb.length();
				
				sb = null;
			}
			
			int		nEnd = nStart + nLength;
			
			for ( int n=nStart; n<nEnd; n++ ) fw.append( chars[n] );
			
			this.nFileSize += nLength;
		}
	}	
	public void append( char ch ) throws IOException
	{
		// Follows the same switching rule as the array version, one character at a time.
		int		nNewLength = this.length() + 1;
		
		if ( sb == null )
		{
			fw.append( ch );
			
			this.nFileSize += 1;
		}
		else if ( nNewLength < TRIGGER_SIZE )
		{
			sb.append( ch );
		}
		else
		{
			if ( null != sb )
			{	// switch to file
				file = TempFile.createTempFile( "SuperBigStringBuilder.bin" );
				fw = new FileWriter( file );
				
				fw.append( sb );
				this.nFileSize = sb.length();
				
				sb = null;
			}
			
			fw.append( ch );
			
			this.nFileSize += 1;
		}
	}	
}
