/*
 * Read-only view of one audit entry from getMyAudits; each getter returns its string straight from
 * the wrapped JObject.
 */
package ingen.oasis.cs.client.stub;

import norian.json.JObject;

public class AuditKeyValuePair
{
  JObject jo;

  public AuditKeyValuePair(JObject jo)
  {
    this.jo = jo;
  }

  public String getDatabaseID()
  {
    return this.jo.getStringForKey("DatabaseID");
  }

  public String getKeyName()
  {
    return this.jo.getStringForKey("KeyName");
  }

  public String getKeyValue()
  {
    return this.jo.getStringForKey("KeyValue");
  }
}
