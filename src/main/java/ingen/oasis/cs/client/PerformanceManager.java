/*
 * Process-wide policy, based on the local hour, for how long a receive pass may run and when price
 * lists may be sent. Day runs from 07:00 up to, but not including, 17:00.
 */
package ingen.oasis.cs.client;

import java.util.Calendar;

public class PerformanceManager
{
	static PerformanceManager one;
	
	static final int DAY_BANDWIDTH_LIMIT = 10;
	static final int NIGHT_BANDWIDTH_LIMIT = 30;
	static final int DAY_HOUR_START = 7;
	static final int DAY_HOUR_END = 17;

	int nForceRunTime = 0;
	/**
	 * When true, Receiver_thread ignores the bandwidth deadline.
	 */
	boolean bNoDelays = false;
	
	public static PerformanceManager getInstance()
	{
		if ( one == null )
			one = new PerformanceManager();
		
		return ( one );
	}
	
	public void setForceRunTime( int nMinutes )
	{
		nForceRunTime = nMinutes;
	}
	
	public boolean isDay()
	{
		Calendar cal = Calendar.getInstance();
		boolean bResult = ( ( cal.get( Calendar.HOUR_OF_DAY ) >= DAY_HOUR_START ) && ( cal.get( Calendar.HOUR_OF_DAY ) < DAY_HOUR_END ) );
		return ( bResult );
	}
	
	/**
	 * Returns an absolute deadline in epoch milliseconds. It is now plus the forced minutes if
	 * these are above zero, otherwise 10 minutes by day or 30 by night. For example, at 09:00 with
	 * no forced time it is 09:10.
	 */
	public long getStopForBandwidth()
	{
		Calendar cal = Calendar.getInstance();
		
		if ( nForceRunTime > 0 )
			cal.add( Calendar.MINUTE, nForceRunTime );
		else if ( isDay() )
			cal.add( Calendar.MINUTE, DAY_BANDWIDTH_LIMIT );
		else
			cal.add( Calendar.MINUTE, NIGHT_BANDWIDTH_LIMIT );
		
		return ( cal.getTimeInMillis() );
	}
	
	public boolean isOkToSendPriceListsNow()
	{
		return ( isDay() == false );
	}
	
	public boolean isNoDelays()
	{
		return ( bNoDelays );
	}
	
	public void setNoDelays( boolean b )
	{
		bNoDelays = b;
	}
}
