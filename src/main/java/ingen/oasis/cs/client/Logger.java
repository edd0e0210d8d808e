/*
 * Single callback through which sync workers report a status line. Implementations may throw.
 */
package ingen.oasis.cs.client;

public interface Logger
{
	public void setLocalStatus( String strStatus )
		throws Exception;
}
