// Stand-in for the norian file reader.
package norian.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public class RWFile
{
	/**
	 * Read in the platform charset, the one FileWriter writes in.
	 */
	public static String readString(File file) throws IOException
	{
		return Files.readString(file.toPath(), Charset.defaultCharset());
	}
}
