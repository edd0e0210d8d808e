// Stand-in for the norian temporary file helper: files in one sub-directory of the system's temporary directory.
package norian.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class TempFile
{
	static String strSubDirectory = "OASIS";

	public static void setTempFileSubDirectory(String str)
	{
		strSubDirectory = str;
	}

	public static File getTempDirectoryFile()
	{
		File dir = new File(System.getProperty("java.io.tmpdir"), strSubDirectory);
		dir.mkdirs();
		return dir;
	}

	/**
	 * The name starts with the prefix and ends with the suffix.
	 */
	public static File createTempFile(String strPrefix, String strSuffix) throws IOException
	{
		return Files.createTempFile(getTempDirectoryFile().toPath(), strPrefix, strSuffix).toFile();
	}

	public static File createTempFile(String strName) throws IOException
	{
		return createTempFile(strName, null);
	}
}
