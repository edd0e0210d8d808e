// Stand-in for the norian CRC counter: CRC-32 and byte count of what passes.
package norian.io;

import java.util.zip.CRC32;

public class CRCValidate
{
	CRC32 crc = new CRC32();
	long nCount = 0;

	public void count(byte[] bytes)
	{
		count(bytes, 0, bytes.length);
	}

	public void count(byte[] bytes, int nOffset, int nLength)
	{
		crc.update(bytes, nOffset, nLength);
		nCount += nLength;
	}

	public long getCount()
	{
		return nCount;
	}

	public long getCRC()
	{
		return crc.getValue();
	}
}
