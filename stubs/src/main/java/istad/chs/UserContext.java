// Stand-in for the host's user context: one JDBC connection, outside auto-commit.
package istad.chs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import norian.sql.raw.RawConnect;

public class UserContext implements AutoCloseable
{
	String strURL;
	String strUser;
	String strPassword;
	Connection conn;

	public UserContext(String strURL, String strUser, String strPassword) throws SQLException
	{
		this.strURL = strURL;
		this.strUser = strUser;
		this.strPassword = strPassword;
		conn = DriverManager.getConnection(strURL, strUser, strPassword);
		conn.setAutoCommit(false);
		RawConnect.getInstance().runConnectAutoQuery(conn);
	}

	public Connection getAnyConnection()
	{
		return conn;
	}

	public void commit() throws SQLException
	{
		conn.commit();
	}

	public void rollback() throws SQLException
	{
		conn.rollback();
	}

	/**
	 * The database's clock.
	 */
	public Date getDBTime() throws SQLException
	{
		return norian.sql.Quote.getInstance(conn).getServerTime(conn);
	}

	/**
	 * CHSC_SOFTWARE's DatabaseID.
	 */
	public String getDBID() throws SQLException
	{
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery("SELECT DatabaseID FROM CHSC_SOFTWARE"))
		{
			return res.next() ? res.getString(1) : null;
		}
	}

	/**
	 * A new context on a new connection to the same database.
	 */
	public UserContext cloneNewConnection() throws SQLException
	{
		return new UserContext(strURL, strUser, strPassword);
	}

	/**
	 * A transaction of its own, on its own connection; closing it rolls back what was not committed.
	 */
	public UserContext startTransaction() throws SQLException
	{
		return cloneNewConnection();
	}

	@Override
	public void close() throws SQLException
	{
		if (!conn.isClosed())
		{
			conn.rollback();
			conn.close();
		}
	}
}
