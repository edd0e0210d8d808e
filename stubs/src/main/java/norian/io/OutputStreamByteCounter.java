// Stand-in for the norian byte counter: counts the bytes written through it.
package norian.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OutputStreamByteCounter extends FilterOutputStream
{
	OutputStreamByteCounter_data data;

	public OutputStreamByteCounter(OutputStreamByteCounter_data data, OutputStream os)
	{
		super(os);
		this.data = data;
	}

	@Override
	public void write(int b) throws IOException
	{
		out.write(b);
		data.nCount++;
	}

	@Override
	public void write(byte[] bytes, int nOffset, int nLength) throws IOException
	{
		out.write(bytes, nOffset, nLength);
		data.nCount += nLength;
	}
}
