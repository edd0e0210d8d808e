// Stand-in for the host's batch user context: a context on the batch database.
package ingen.oasis.batch.service;

import istad.chs.UserContext;

import java.sql.SQLException;

public class OASISUserContext extends UserContext
{
	public OASISUserContext(Database db) throws SQLException
	{
		super(db.getURL(), db.getDBUser(), db.getDBPassword());
	}
}
