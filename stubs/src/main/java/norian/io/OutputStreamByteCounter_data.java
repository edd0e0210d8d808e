// Stand-in for the norian byte counter's tally.
package norian.io;

public class OutputStreamByteCounter_data
{
	long nCount = 0;

	public long getCount()
	{
		return nCount;
	}
}
