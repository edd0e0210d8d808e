/*
 * Wraps a GetNextDownloadKey reply; ServiceStub echoes its key, CRC and length back in download,
 * acceptDownload and errorDownload. CRC and length arrive as numeric strings.
 */
package ingen.oasis.cs.client.stub;

import norian.json.JObject;

public class DownloadKey
{
  JObject jo;

  public DownloadKey(JObject jo)
  {
    this.jo = jo;
  }

  public String getKey()
  {
    return this.jo.getStringForKey("DownloadKey");
  }

  public long getCRC()
  {
    return Long.parseLong(this.jo.getStringForKey("DownloadCRC"));
  }

  public long getLength()
  {
    return Long.parseLong(this.jo.getStringForKey("DownloadLength"));
  }
}
