/*
 * Defines the batch job entry, whose rows span BATCH_JOB and BATCH_CYCLE, keyed on JobName alone
 * and given the attachment priority; fixData cleans incoming cycle rows.
 */
package ingen.oasis.cs.data.tables;

import ingen.oasis.cs.data.DBRow;

import java.util.ArrayList;
import java.util.HashMap;

public class BATCH_JOB extends TableBase
{
	@Override
	public String getDescription( HashMap<String,Object> h )
	{
		return "Batch Job: " + h.get( "JOBNAME" );
	}
	@Override
	String getDescriptionColumn()
	{
		return "JOBNAME";
	}
	@Override
	public String[] getKeys()
	{
		String	strs[] = { "JobName" };
		return strs;
	}
	
	@Override
	public String[] getTables()
	{
		String	strs[] = { "BATCH_JOB", "BATCH_CYCLE" };
		return strs;
	}
	@Override
	public int getPriority()
	{
		return PRIORITY_ATTACHMENT;
	}	
	// null or blank STDERR/STDOUT from the sending side are replaced with "-"
	@Override
	public void fixData( ArrayList<DBRow> alRows )
	{
		for ( DBRow row : alRows )
		{
			// The table name is compared case-insensitively; rows from BATCH_JOB pass through
			// unchanged, and a STDERR that already holds text is kept.
			if ( row.getTable().equalsIgnoreCase( "BATCH_CYCLE" ) )
			{
				if ( row.isValueNULLOrBlank( "STDERR" ) ) row.setRawValue( "STDERR", "-" );
				if ( row.isValueNULLOrBlank( "STDOUT" ) ) row.setRawValue( "STDOUT", "-" );
			}
		}
	}
}
