/*
 * Fetches the current user's audit entries from the sync service and groups them by database ID,
 * one AuditDatabase per ID, for lookup by ID or listing of all IDs. load must run before the
 * getters return anything. Calling it again adds into the same map, and later values for a key
 * replace earlier ones.
 */
package ingen.oasis.cs.client;

import ingen.oasis.cs.client.stub.AuditKeyValuePair;

import istad.chs.UserContext;

import java.util.HashMap;

public class AuditFactory
{
	HashMap<String, AuditDatabase> map = new HashMap<String, AuditDatabase>();

	public AuditFactory()
	{
	}
	
	public void load( UserContext uc )
		throws Exception
	{
		Session sess = Session.getInstance( uc );
		AuditKeyValuePair[] akvp = sess.getService( true ).getMyAudits();
		
		if ( akvp != null )
		{
			for ( AuditKeyValuePair a : akvp )
			{
				// Creates the per-database holder the first time its ID appears.
				AuditDatabase ad = map.get( a.getDatabaseID() );
				
				if ( ad == null )
				{
					ad = new AuditDatabase();
					map.put( a.getDatabaseID() , ad );
				}
				
				ad.add( a.getKeyName(), a.getKeyValue() );
			}
		}
	}
	
	public AuditDatabase getAuditDatabase( String strDB )
	{
		return ( map.get( strDB ) );
	}
	
	public String[] getDBKeys()
	{
		// The array is sized from the map and filled in key-set order, which a HashMap does not
		// fix.
		String[] strs = new String[ map.size() ];
		int n = 0;
		
		for ( String str : map.keySet() )
			strs[ n++ ] = str;
		
		return ( strs );
	}
}
