/*
 * Adds a feature action that opens the cloud recovery dialog for the first selected record,
 * swapping a quote line for its parent quote so the history lookup uses the quote's table,
 * database ID and quote ID.
 */
package ingen.oasis.cs.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.cs.opsr.Recovery_dialog;
import ingen.oasis.quotes2.data.QUOTELINE;

import istad.chs.data._CHSC_QUOTE;
import istad.sql.DBObject;

public class OOPSRecover       extends    FeatureWrapper
{
	/** Construct feature
	 */
	public OOPSRecover() 
	{
		super(OOPSRecover.class.getName(), 
			  "Recover from Cloud", 
			  "1.0", 
			  "Recover old revision from the cloud", 
			  null);
	}

	@Override
	public void action(FeatureAction action) 
	{
		DBObject dbos[] = action.getWasSelected().getSelected();
		// Only the first selected object counts; an empty or null selection, or anything that is
		// not a quote after the line lookup, does nothing.
		if (dbos != null && dbos.length > 0)
		{
			Object o = dbos[0];
			if (o instanceof QUOTELINE)
			{
				QUOTELINE line = (QUOTELINE)o;
				o = line.getQuote();
			}

			if (o instanceof _CHSC_QUOTE)
			{
				_CHSC_QUOTE quote = (_CHSC_QUOTE)o;
				Recovery_dialog.activate(action.getComponent(), 
										    action.getPanelListing().getContext(),
										    "CHSC_Quote", 
										    quote.getDBID(), 
										    quote.getQuoteID());
			}
		}
	}

}
