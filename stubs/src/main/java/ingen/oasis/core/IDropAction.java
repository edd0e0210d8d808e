// Stand-in for the host's drop action.
package ingen.oasis.core;

import istad.chs.UserContext;

import java.awt.Component;

public interface IDropAction
{
	public boolean gotDropped(UserContext context, Component pnl, Object oHintOnDBO, Object o) throws Exception;
}
