// Stand-in for the host's column filter: identity columns are not exported.
package istad.chs;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class DBAFieldFilter
{
	public static DBAFieldFilter getInstance(Connection conn)
	{
		return new DBAFieldFilter();
	}

	public boolean isOk(ResultSetMetaData md, int nCol) throws SQLException
	{
		return !md.isAutoIncrement(nCol);
	}
}
