/*
 * Runs SyncLoop.main with sample SQL Server connection arguments when none are given, in endless,
 * no-wait mode.
 */
package ingen.oasis.cs.client;

import norian.util.NString;

public class SyncLoopTest
{
	public static void main(String [] args)
	{
//MSSQL example
		if(args==null || args.length==0)
			args=NString.tokenize("DBKind SQLServer DBServer dbhost.example DBPort 1433 DBUser dbuser DBPassword DB_PASSWORD CSBURL=http://10.255.12.130 CSBSYNC=LOOP   CSBNOWAIT=Y",
										" ");
		SyncLoop.main(args);
	}
}
