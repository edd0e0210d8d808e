// Stand-in for the istad script runner's listener.
package istad.sql;

public interface DBAListener
{
	public boolean isOk(String strStatement);
}
