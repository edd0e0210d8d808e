// Stand-in for the norian byte helpers: bytes travel as Base64 text.
package norian.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

public class Internet
{
	public static String normalizeByte(byte[] bytes)
	{
		return Base64.getEncoder().encodeToString(bytes);
	}

	public static byte[] denormalizeByte(String str)
	{
		return Base64.getMimeDecoder().decode(str);
	}

	/**
	 * Decodes the text file in into the byte file out, streaming.
	 */
	public static void denormalizeByte(File fileOut, File fileIn) throws Exception
	{
		try (InputStream is = Base64.getMimeDecoder().wrap(new FileInputStream(fileIn));
			 OutputStream os = new FileOutputStream(fileOut))
		{
			is.transferTo(os);
		}
	}
}
