package ingen.oasis.cs.data;

import java.util.Date;

/*
 * Holds the difference between local (this instance) and global (server) time.
 * The conversions currently pass dates through unchanged.
 */

public class TimeConverter
{
	/**
	 * Local minus global time, in milliseconds; it is positive when the local clock is ahead.
	 */
	long	nDiff;
	
	public TimeConverter( Date dateLocalNow, Date dateGlobalNow )
	{
		nDiff = dateLocalNow.getTime() - dateGlobalNow.getTime();
	}
	
	public Date convertLocalToGlobal( Date d )
	{
		return d;
	}
	public Date convertGlobalToLocal( Date d )
	{
		return d;
	}
}
