/*
 * Registers client-sync features at boot: a supervisor factory, a drop action, and a SYNCLOOP
 * command-line entry that names the SyncLoop client class.
 */
package ingen.oasis.cs;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.DropActions;
import ingen.oasis.core.IBoot;
import ingen.oasis.core.awi.IBootSequence;
import ingen.oasis.cs.interapp.CS;
import ingen.oasis.cs.interapp.DropAction;
import ingen.oasis.interapp.CLI;

public class Boot
	implements IBoot, ingen.oasis.core.awi.IBoot
{
	public void registerFeatures( IBootSequence ibs )
	{
		ingen.oasis.interapp.supervisor.CS.setFactory( new CS() );
		DropActions.getInstance().addAction( new DropAction() );
	    CLI.addCLI( "SYNCLOOP", "ingen.oasis.cs.client.SyncLoop" );
	}
	/**
	 * Makes the same three registrations as the other overload, for callers that pass the core
	 * BootSequence. Keep the two bodies in step.
	 */
	public void registerFeatures( BootSequence bs )
	{
		ingen.oasis.interapp.supervisor.CS.setFactory( new CS() );
		DropActions.getInstance().addAction( new DropAction() );
		CLI.addCLI( "SYNCLOOP", "ingen.oasis.cs.client.SyncLoop" );
	}
}
