/*
 * Snapshots the pending CS_SYNC rows into a temporary file and hands them out one at a time as
 * CS_SYNC objects. The constructor cleans the table, runs the query with bNewOnly, and writes a
 * header plus one row per result, counting rows. getNext opens a reader on its first call and
 * returns the next row. At end of file it closes the reader, deletes the file, and returns null
 * from then on. getNext is synchronized, so several senders can share one list.
 */
package ingen.oasis.cs.client;

import ingen.oasis.cs.data.CS_SYNC;

import istad.chs.UserContext;
import istad.io.Delimited;
import istad.sql.DBObject;
import istad.util.Date;

import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.sql.ResultSet;

import norian.io.TempFile;
import norian.util.Debug;

public class SenderTaskList
{
	/**
	 * FIELD2_DELIM separates fields and FIELD2_EOL ends each row. Values are written without
	 * quoting, so no field may contain either.
	 */
	public static String FIELD2_DELIM = "\002";
	public static String FIELD2_EOL = "\003";
	File fileTasks;
	int nCount = 0;
	Delimited del = null;
	
	/**
	 * The SenderTaskList captures the complete task list into a temporary file
	 * and then hands the tasks out one at a time.
	 * 
	 * @param context
	 * @param bNewOnly
	 * @throws Exception
	 */
	public SenderTaskList( UserContext context, boolean bNewOnly )
		throws Exception
	{
		fileTasks = TempFile.createTempFile( "CloudSyncTaskList", ".csv" );
		
		Debug.getInstance().log( "SenderTaskList: " + fileTasks.getAbsolutePath() );
		
		PrintStream ps = new PrintStream( fileTasks );
		
		// These header names must match the names getNext reads back with del.get, so rename both
		// together.
		ps.print( "SendingToDBID" );
		ps.print( FIELD2_DELIM );
		ps.print( "TransactionTable" );
		ps.print( FIELD2_DELIM );
		ps.print( "TransactionDBID" );
		ps.print( FIELD2_DELIM );
		ps.print( "TransactionID" );
		ps.print( FIELD2_DELIM );
		ps.print( "AttachmentID" );
		ps.print( FIELD2_DELIM );
		ps.print( "DeleteIssued" );
		ps.print( FIELD2_DELIM );
		ps.print( "TriggerDate" );
		ps.print( FIELD2_DELIM );
		ps.print( "LastAttempted" );
		ps.print( FIELD2_DELIM );
		ps.print( "Transmitted" );
		ps.print( FIELD2_DELIM );
		ps.print( "Priority" );
		ps.print( FIELD2_EOL );
		ps.flush();

		ResultSet res = null;
		try
		{
			// clean runs before the query, and each call gets its connection from
			// getAnyConnection.
			CS_SYNC.clean( context.getAnyConnection() );
			res = CS_SYNC.getNextRS( context.getAnyConnection(), null, bNewOnly ); 
		
			while ( res.next() )
			{
				// Counts rows written. getCount reports this total, and sendList uses it to start
				// no workers for an empty list.
				nCount++;
				CS_SYNC css = new CS_SYNC( res );
				ps.print( css.getSendingToDBID() );
				ps.print( FIELD2_DELIM );
				ps.print( css.getTransactionTable() );
				ps.print( FIELD2_DELIM );
				ps.print( css.getTransactionDBID() );
				ps.print( FIELD2_DELIM );
				ps.print( css.getTransactionID() );
				ps.print( FIELD2_DELIM );
				ps.print( css.getAttachmentID() );
				ps.print( FIELD2_DELIM );
				ps.print( css.getDeleteIssued() );
				ps.print( FIELD2_DELIM );
				// Dates are written in Date.getStandard form and read back through del.getDate, so
				// the two formats must agree.
				ps.print( Date.getStandard( css.getTriggerDate() ) );
				ps.print( FIELD2_DELIM );
				ps.print( Date.getStandard( css.getLastAttempted() ) );
				ps.print( FIELD2_DELIM );
				ps.print( css.getTransmitted() );
				ps.print( FIELD2_DELIM );
				ps.print( css.getPriority() );
				ps.print( FIELD2_EOL );
				ps.flush();
			}
		}
		catch ( Exception ex )
		{
			// A list that could not be taken leaves no file behind.
			ps.close();
			fileTasks.delete();
			throw ex;
		}
		finally
		{
			// The result set is closed on both paths. On the error path ps is closed a second time
			// here, which a PrintStream allows.
			DBObject.close( res );
			
			ps.close();
		}
	}
	
	public int getCount()
	{
		return ( nCount );
	}
	
	public synchronized CS_SYNC getNext()
		throws Exception
	{
		CS_SYNC css = null;
		
		// A null fileTasks means the list was exhausted, so every later call returns null.
		if ( fileTasks != null )
		{
			if ( del == null )
			{
				FileReader rdr = new FileReader( fileTasks );
				del = new Delimited( rdr );
				// The reader mirrors the writer: empty quotes, the same separators, then the
				// header row consumed before the first record.
				del.setQuotes( "" );
				del.setDelmimeters( FIELD2_DELIM );
				del.setEOLN( FIELD2_EOL );
				del.readHeaders();
			}
			
			if ( del.readLine() != null )
			{
				css = new CS_SYNC();
				css.setSendingToDBID( del.get( "SendingToDBID" ) );
				css.setTransactionTable( del.get( "TransactionTable" ) );
				css.setTransactionDBID( del.get( "TransactionDBID" ) );
				// Only the ID and priority fields are parsed as integers and the two dates as
				// dates. The rest stay strings as written.
				css.setTransactionID( del.getInteger( "TransactionID" ) );
				css.setAttachmentID( del.getInteger( "AttachmentID" ) );
				css.setDeleteIssued( del.get( "DeleteIssued" ) );
				css.setTriggerDate( del.getDate( "TriggerDate" ) );
				css.setLastAttempted( del.getDate( "LastAttempted" ) );
				css.setTransmitted( del.get( "Transmitted" ) );
				css.setPriority( del.getInteger( "Priority" ) );
			}
			else
			{
				// End of file: release the reader and delete the file, so both happen once, when
				// the last row has been handed out.
				if ( del != null )
				{
					del.close();
					del = null;
				}
				
				if ( fileTasks != null )
				{
					fileTasks.delete();
					fileTasks = null;
				}
			}
		}
		
		return ( css );
	}
}
