// Stand-in for the norian HTTP client: posts JSON to one URL and parses the JSON reply.
package norian.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import norian.json.JObject;

public class HTTPSession
{
	String strURL;
	boolean bNoCertificateChecking = false;
	int nMaxRetries = 1;
	int nTimeout = 30000;

	public HTTPSession(String strURL)
	{
		this.strURL = strURL;
	}

	public void setNoCertificateChecking(boolean b)
	{
		bNoCertificateChecking = b;
	}

	public void setMaxRetries(int n)
	{
		nMaxRetries = n;
	}

	public void setTimeout(int nMS)
	{
		nTimeout = nMS;
	}

	/**
	 * An I/O failure is tried again up to the retry count, then thrown with its cause in the text.
	 */
	public JObject postWithJsonConentType(JObject jo) throws IOException
	{
		IOException exLast = null;
		for (int nTry = 0; nTry < Math.max(1, nMaxRetries); nTry++)
		{
			try
			{
				return post(jo);
			}
			catch (IOException ex)
			{
				exLast = ex;
			}
		}
		throw new IOException("POST " + strURL + " failed: " + exLast, exLast);
	}

	JObject post(JObject jo) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(strURL).openConnection();
		if (conn instanceof HttpsURLConnection)
			((HttpsURLConnection) conn).setHostnameVerifier((strHost, ssl) -> bNoCertificateChecking || SSLValidator.getInstance().isValidHostName(strHost));
		conn.setConnectTimeout(nTimeout);
		conn.setReadTimeout(nTimeout);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json");
		try (OutputStream os = conn.getOutputStream())
		{
			os.write(jo.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream is = conn.getInputStream())
		{
			return new JObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
