/*
 * Wraps one entry of a GetTransactionHistory reply; downloadHistory sends its FileKey as the
 * download key. CRC and Length are parsed from strings with Long.parseLong, and DateHistory with
 * DateUtil.
 */
package ingen.oasis.cs.client.stub;

import java.util.Date;

import norian.json.JObject;
import norian.util.DateUtil;

public class History
{
  JObject jo;

  public History(JObject jo)
  {
    this.jo = jo;
  }

  public String getFileKey()
  {
    return this.jo.getStringForKey("FileKey");
  }

  public long getCRC()
  {
    return Long.parseLong(this.jo.getStringForKey("CRC"));
  }

  public long getLength()
  {
    return Long.parseLong(this.jo.getStringForKey("Length"));
  }

  public String getDescription()
  {
    return this.jo.getStringForKey("Description");
  }

  public Date getDateHistory()
  {
    return DateUtil.parseToDatabaseStandard(this.jo.getStringForKey("DateHistory"));
  }
}
