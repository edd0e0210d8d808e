// Stand-in for the norian JSON object: hands on to org.json.
package norian.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class JObject
{
	JSONObject jo;

	public JObject()
	{
		jo = new JSONObject();
	}

	public JObject(String strJSON)
	{
		jo = new JSONObject(strJSON);
	}

	JObject(JSONObject jo)
	{
		this.jo = jo;
	}

	public void set(String strKey, String strValue)
	{
		jo.put(strKey, strValue);
	}

	public void set(String strKey, int nValue)
	{
		jo.put(strKey, nValue);
	}

	public void set(String strKey, long nValue)
	{
		jo.put(strKey, nValue);
	}

	public void set(String strKey, boolean bValue)
	{
		jo.put(strKey, bValue);
	}

	/**
	 * Any value as text; null when absent.
	 */
	public String getStringForKey(String strKey)
	{
		return jo.isNull(strKey) ? null : String.valueOf(jo.get(strKey));
	}

	/**
	 * 0 when absent or not a number.
	 */
	public int getIntegerForKey(String strKey)
	{
		return jo.optInt(strKey, 0);
	}

	public JArray getArrayForKey(String strKey)
	{
		JSONArray ja = jo.optJSONArray(strKey);
		return ja == null ? null : new JArray(ja);
	}

	@Override
	public String toString()
	{
		return jo.toString();
	}
}
