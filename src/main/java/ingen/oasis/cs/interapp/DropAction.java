/*
 * Handles a file dropped onto an editor: only names ending in .otxn, in any letter case, are
 * loaded as an OTXN under the user's context, committed and reported, and the transaction's query
 * flag is returned.
 */
package ingen.oasis.cs.interapp;

import ingen.oasis.core.IDropAction;
import ingen.oasis.cs.data.OTXN;

import istad.chs.UserContext;
import istad.swing.Message;

import java.awt.Component;
import java.io.File;

public class DropAction implements IDropAction
{
	/** Drop a file on an editor - apply if OTXN
	 * 
	 */
	public boolean gotDropped(UserContext context, 
						  			   Component	   pnl,
									   Object 		   oHintOnDBO,
									   Object 		   o) throws Exception
	{
		boolean   bParsed = false;
		if (o instanceof File)
		{
			File file = (File) o;
			if (file.getName().toUpperCase().endsWith(".OTXN"))
			{
				OTXN otxn = new OTXN(null, file, context);
				context.commit();
				bParsed = otxn.getDidQuery();

	    		Message.msg(pnl, 
	    					 "Applied transaction", 
	    					 "Applied transaction " + otxn.getDescription()
	    					 + "\n" + "FROM " + otxn.getSendingDBID()
	    					 +  "\n" + "Query: " + otxn.getDidQuery());
			}
		}
		
		// Stays false for any other drop, including objects that are not files.
		return bParsed;
	}
	
}
