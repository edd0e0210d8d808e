// Stand-in for the host's quote line row.
package ingen.oasis.quotes2.data;

import istad.chs.data._CHSC_QUOTE;
import istad.sql.DBObject;

public class QUOTELINE extends DBObject
{
	_CHSC_QUOTE quote;

	public QUOTELINE(_CHSC_QUOTE quote)
	{
		this.quote = quote;
	}

	public _CHSC_QUOTE getQuote()
	{
		return quote;
	}
}
