/*
 * Applies one action to every table class the factory supplies, skipping null entries, or clears
 * the CS_SYNC table with a single SQL statement on the given connection.
 */
package ingen.oasis.cs.data;

import ingen.oasis.cs.data.tables.TableBase;
import ingen.oasis.cs.data.tables.TableFactory;

import java.sql.Connection;
import java.sql.Statement;

public class Trigger
{
	public void sendAll( Connection conn, String strSendingToDBID ) throws Exception
	{
		for ( TableBase t : TableFactory.getInstance().getAll() )
		{
			if ( t != null ) t.sendAll( conn, strSendingToDBID );
		}
		
	}
	public void sendNone( Connection conn ) throws Exception
	{
		// The try-with-resources block closes the statement even when the TRUNCATE throws.
		try ( Statement stmt = conn.createStatement() )
		{
			stmt.execute( "TRUNCATE TABLE CS_SYNC" );
		}
	}
	public void dropTriggers( Connection conn ) throws Exception
	{
		for ( TableBase t : TableFactory.getInstance().getAll() )
		{
			if ( t != null ) t.dropTriggers( conn );
		}
		
	}
}
