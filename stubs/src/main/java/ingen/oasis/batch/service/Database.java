// Stand-in for the host's batch database connection: H2 in MSSQLServer mode stands in for SQL Server.
// DBKind H2: DBServer names the database file; it is opened so that a batch run and a host window can share it.
package ingen.oasis.batch.service;

import java.sql.SQLException;

import norian.util.CLI;

public class Database
{
	String strURL;
	String strUser;
	String strPassword;

	public Database(CLI cli) throws SQLException
	{
		String strKind = cli.getNextAfterBasicSwitch("DBKind");
		String strServer = cli.getNextAfterBasicSwitch("DBServer");
		String strPort = cli.getNextAfterBasicSwitch("DBPort");
		strUser = cli.getNextAfterBasicSwitch("DBUser");
		strPassword = cli.getNextAfterBasicSwitch("DBPassword");
		if ("H2".equalsIgnoreCase(strKind))
			strURL = "jdbc:h2:" + strServer + ";MODE=MSSQLServer;AUTO_SERVER=TRUE";
		else
			strURL = "jdbc:h2:tcp://" + strServer + (strPort == null ? "" : ":" + strPort) + "/oasis;MODE=MSSQLServer";
	}

	public String getDBUser()
	{
		return strUser;
	}

	public String getURL()
	{
		return strURL;
	}

	public String getDBPassword()
	{
		return strPassword;
	}
}
