/*
 * Holds one database's audit entries as string key-value pairs, and can parse a stored value as an
 * integer on request.
 */
package ingen.oasis.cs.client;

import java.util.HashMap;

public class AuditDatabase
{
	HashMap<String, String> map = new HashMap<String, String>();
	
	public void add( String strKey, String strValue )
	{
		map.put( strKey, strValue );
	}
	
	public String getString( String strKey )
	{
		return ( map.get( strKey ) );
	}

	public int getInteger( String strKey )
	{
		return ( norian.math.Integer.parse( map.get( strKey ) ) );
	}
}
