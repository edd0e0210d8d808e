/*
 * Reports export progress through the database. Each time it receives a record count, it commits
 * pending work on the connection it holds, stores a status line and a server timestamp as sync
 * preferences, commits again and logs the status line.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.CS_SYNC_PREFERENCES;

import java.sql.Connection;
import java.sql.SQLException;

import norian.sql.Quote;
import norian.sql.xmls.IProgressCallback;
import norian.util.Debug;

public class ProgressCallback implements IProgressCallback
{
	Connection conn;
	
	public
	ProgressCallback( Connection conn )
	{
		this.conn = conn; 
	}

	public
	int getNotifyAfterCount()
	{
		return
		1000;
	}

	public
	void setRecordCount( int count )
	{
		try
		{
			// The first commit settles pending work before the status rows are written. The second
			// commit makes the status, for example Exported 3000 and counting, visible to other
			// readers.
			conn.commit();
			String status = "Exported " + count + " and counting";
			CS_SYNC_PREFERENCES.setPreference( conn, "CLOUD_STATUS", status );
			CS_SYNC_PREFERENCES.setPreference( conn, "LAST_TICK", Quote.getInstance( conn ).getServerTime( conn ).getTime() );
			conn.commit();
			Debug.getInstance().log( status );
		}
		catch( SQLException ex )
		{
			// The exception is logged and swallowed, so setRecordCount never throws. A failure in
			// the first commit skips both preference writes.
			Debug.getInstance().log( ex );
		}
	}
}
