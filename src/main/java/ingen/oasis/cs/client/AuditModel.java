/*
 * Read-only Swing table model over an AuditFactory, with one row per database ID and four columns
 * read from that database's audit keys. Row IDs are captured once in the constructor, so databases
 * loaded into the factory afterward do not appear. Listener registration does nothing, so a table
 * using this model is never told of changes.
 */
package ingen.oasis.cs.client;

import istad.swing.jtable.DateEditor;
import istad.swing.jtable.NumberEditor;
import istad.swing.jtable.TextEditor;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class AuditModel
	implements TableModel
{
	public static final int COL_DATABASE = 0;
	public static final int COL_LastCompleted = 1;
	public static final int COL_DownloadCount = 2;
	public static final int COL_Messages = 3;
	public static final int COLS = 4;
	AuditFactory af;
	String[] strs;
	
	public AuditModel( AuditFactory af )
	{
		this.af = af;
		// This is a snapshot of the IDs: row n shows the database strs[n].
		this.strs = af.getDBKeys();
	}
	
	public int getRowCount()
	{
		return ( strs.length );
	}

	public int getColumnCount()
	{
		return ( COLS );
	}

	/**
	 * Any column outside 0 to 3 gets a null name.
	 */
	public String getColumnName( int nCol )
	{
		String strResult = null;
		
		switch ( nCol )
		{
			case COL_DATABASE :
				strResult = "Database";
				break;
			case COL_LastCompleted :
				strResult = "Completed";
				break;
			case COL_DownloadCount :
				strResult = "Download";
				break;
			case COL_Messages :
				strResult = "Messages";
				break;
		}
		
		return ( strResult );
	}

	/**
	 * Returns editor classes rather than value types. getValueAt yields a String or null whatever
	 * class this reports.
	 */
	public Class<?> getColumnClass( int nCol )
	{
		Class<?> classResult = null;
		
		switch ( nCol )
		{
			case COL_DATABASE :
				classResult = TextEditor.class;
				break;
			case COL_LastCompleted :
				classResult = DateEditor.class;
				break;
			case COL_DownloadCount :
				classResult = NumberEditor.class;
				break;
			case COL_Messages :
				classResult = TextEditor.class;
				break;
		}
		
		return ( classResult );
	}

	public boolean isCellEditable( int nRow, int nCol )
	{
		return ( false );
	}

	/**
	 * Columns after the first read fixed audit keys. For example, column 2 on row 0 looks up
	 * "Download Count" in the database for strs[0]. A key that database lacks yields null, and so
	 * does an out-of-range column.
	 */
	public Object getValueAt( int nRow, int nCol )
	{
		String str = null;
		
		switch ( nCol )
		{
			case COL_DATABASE :
				str = strs[ nRow ];
				break;
			case COL_LastCompleted :
				str = af.getAuditDatabase( strs[ nRow ] ).getString( "Last Completed" );
				break;
			case COL_DownloadCount :
				str = af.getAuditDatabase( strs[ nRow ] ).getString( "Download Count" );
				break;
			case COL_Messages :
				str = af.getAuditDatabase( strs[ nRow ] ).getString( "Messages" );
				break;
		}

		return ( str );
	}

	public void setValueAt( Object objValue, int nRow, int nCol )
	{
	}

	public void addTableModelListener( TableModelListener l )
	{
	}

	public void removeTableModelListener( TableModelListener l )
	{
	}
}
