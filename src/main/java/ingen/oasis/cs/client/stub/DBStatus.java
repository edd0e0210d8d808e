/*
 * Read-only wrapper over a JSON object that describes one database's sync state. Each getter reads
 * its key from the wrapped JObject on every call. Queue sizes come through getIntegerForKey.
 * Transfer totals are strings parsed with Long.parseLong, which throws NumberFormatException when
 * the key is missing or not numeric. The last-sent and last-received dates go through
 * DateUtil.parseToDatabaseStandard.
 */
package ingen.oasis.cs.client.stub;

import java.util.Date;

import norian.json.JObject;
import norian.util.DateUtil;

public class DBStatus
{
  JObject jo;

  public DBStatus(JObject jo)
  {
    this.jo = jo;
  }

  public int getQueuedDown()
  {
    return this.jo.getIntegerForKey("QueuedDown");
  }

  public int getQueuedUp()
  {
    return this.jo.getIntegerForKey("QueuedUp");
  }

  public long getReceived()
  {
    return Long.parseLong(this.jo.getStringForKey("Received"));
  }

  public long getReceivedBytes()
  {
    return Long.parseLong(this.jo.getStringForKey("ReceivedBytes"));
  }

  public long getSent()
  {
    return Long.parseLong(this.jo.getStringForKey("Sent"));
  }

  public long getSentBytes()
  {
    return Long.parseLong(this.jo.getStringForKey("SentBytes"));
  }

  public String getDBID()
  {
    return this.jo.getStringForKey("DBID");
  }

  public String getDescription()
  {
    return this.jo.getStringForKey("Description");
  }

  public String getFilter()
  {
    return this.jo.getStringForKey("Filter");
  }

  public String getStatus()
  {
    return this.jo.getStringForKey("Status");
  }

  public Date getDateLastReceived()
  {
    return DateUtil.parseToDatabaseStandard(this.jo.getStringForKey("DateLastReceived"));
  }

  public Date getDateLastSent()
  {
    return DateUtil.parseToDatabaseStandard(this.jo.getStringForKey("DateLastSent"));
  }
}
