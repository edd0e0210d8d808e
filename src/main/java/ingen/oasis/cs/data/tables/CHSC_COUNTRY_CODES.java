/*
 * Maps the country code table, keyed by ISOCode; the label reads the upper-case ISOCODE map entry,
 * for example "Country Code: FR".
 */
package ingen.oasis.cs.data.tables;

import java.util.HashMap;

public class CHSC_COUNTRY_CODES extends TableBase
{
	public String getDescription( HashMap<String,Object> h )
	{
		return "Country Code: "+h.get( "ISOCODE" );
	}
	String getDescriptionColumn()
	{
		return "ISOCODE";
	}
	public String[] getKeys()
	{
		String	strs[] = { "ISOCode" };
		return strs;
	}
	public String[] getTables()
	{
		String	strs[] = { "CHSC_COUNTRY_CODES" };
		return strs;
	}

}
