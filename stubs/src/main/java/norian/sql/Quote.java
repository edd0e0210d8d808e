// Stand-in for the norian SQL dialect helper, in the SQL Server dialect.
package norian.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Quote
{
	static Quote one = new Quote();

	public static Quote getInstance(Connection conn)
	{
		return one;
	}

	public static Quote getDefault()
	{
		return one;
	}

	public String quote(Date d)
	{
		return d == null ? "NULL" : "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(d) + "'";
	}

	public Date getServerTime(Connection conn) throws SQLException
	{
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery("SELECT GetDate()"))
		{
			res.next();
			return new Date(res.getTimestamp(1).getTime());
		}
	}

	public String getConcatenationOperator()
	{
		return "+";
	}
}
