/*
 * Builds H2 databases in SQL Server mode from the /schema.sql resource and stamps each with a
 * DatabaseID in CHSC_SOFTWARE. exec and rows commit after their statements, so no call leaves a
 * transaction open on the connection.
 */
package ingen.oasis.cs;

import istad.chs.UserContext;

import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.RunScript;

/**
 * Databases made from the shipped schema, as README makes them.
 */
public class TestDB
{
	/**
	 * Appended to every in-memory name, so two create("A") calls get separate databases, for
	 * example A0 and then A1.
	 */
	static int nCount = 0;

	public static String memURL(String strName)
	{
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
		return "jdbc:h2:mem:" + strName + (nCount++) + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
	}

	public static UserContext create(String strURL, String strDBID) throws Exception
	{
		UserContext uc = new UserContext(strURL, "sa", "");
		RunScript.execute(uc.getAnyConnection(), new InputStreamReader(TestDB.class.getResourceAsStream("/schema.sql")));
		exec(uc, "INSERT INTO CHSC_SOFTWARE (DatabaseID) VALUES ('" + strDBID + "')");
		return uc;
	}

	public static UserContext create(String strDBID) throws Exception
	{
		return create(memURL(strDBID), strDBID);
	}

	public static void exec(UserContext uc, String... astrSQL) throws Exception
	{
		try (Statement stmt = uc.getAnyConnection().createStatement())
		{
			for (String str : astrSQL)
				stmt.execute(str);
		}
		uc.commit();
	}

	/**
	 * Each row as its columns' text joined by '|'.
	 */
	public static List<String> rows(UserContext uc, String strQuery) throws Exception
	{
		List<String> al = new ArrayList<>();
		try (Statement stmt = uc.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			while (res.next())
			{
				StringBuilder sb = new StringBuilder();
				for (int n = 1; n <= res.getMetaData().getColumnCount(); n++)
					sb.append(n > 1 ? "|" : "").append(res.getString(n));
				al.add(sb.toString());
			}
		}
		uc.commit();
		return al;
	}
}
