// Stand-in for the host's list of drop actions.
package ingen.oasis.core;

import java.util.ArrayList;
import java.util.List;

public class DropActions
{
	static DropActions one = new DropActions();
	List<IDropAction> alActions = new ArrayList<>();

	public static DropActions getInstance()
	{
		return one;
	}

	public void addAction(IDropAction action)
	{
		alActions.add(action);
	}

	public List<IDropAction> getActions()
	{
		return alActions;
	}
}
