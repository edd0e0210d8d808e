/*
 * Callback interface with one method that receives a loading status message.
 */
package ingen.oasis.cs.data;

public interface IHandlerMonitor
{	
	public void loading(String strMessage);
}
