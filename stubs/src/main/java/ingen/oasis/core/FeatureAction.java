// Stand-in for the host's feature call: the selection, the component and the listing's context.
package ingen.oasis.core;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.awt.Component;

public class FeatureAction
{
	Component cmp;
	DBObject[] adbo;
	UserContext context;

	public FeatureAction(Component cmp, DBObject[] adbo, UserContext context)
	{
		this.cmp = cmp;
		this.adbo = adbo;
		this.context = context;
	}

	public FeatureAction getWasSelected()
	{
		return this;
	}

	public DBObject[] getSelected()
	{
		return adbo;
	}

	public Component getComponent()
	{
		return cmp;
	}

	public FeatureAction getPanelListing()
	{
		return this;
	}

	public UserContext getContext()
	{
		return context;
	}
}
