/*
 * Represents one synchronised transaction as a gzip-compressed XML file. The first constructor
 * takes the header values from a CS_SYNC record, and getOrCreateFile then writes that header plus
 * the table's rows to a temp file. The file-based constructors read such a file back through
 * OTXN_XMLParser, whose handler fills this object through setHeader and sets bDidQuery once it has
 * deleted or inserted rows. Which constructor is chosen decides whether reading stops after the
 * header, prints the rows, or applies them to a database; insert later re-parses the same file
 * against a connection.
 */
package ingen.oasis.cs.data;

import ingen.oasis.cs.data.tables.TableBase;
import ingen.oasis.cs.data.tables.TableFactory;

import istad.chs.DBLogin;
import istad.chs.UserContext;
import istad.math.Intenger;
import istad.util.Exceptions;
import istad.util.Internet;
import istad.util.StringExtras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

import norian.io.OutputStreamByteCounter;
import norian.io.OutputStreamByteCounter_data;
import norian.io.TempFile;

public class OTXN {

	String strSendingDBID;
	String strSendingSoftwareVersion;
	String strSendingSoftwareRelease;
	String strTransactionDBID;
	String strTransactionTable;
	int nTransactionID;
	int nAttachmentID;
	Date dtCreated;
	Date dtTrigger;
	String strDescription;
	boolean bDeleted;
	boolean bRestore;
	int nPriority=0;

	File file;
	boolean bDidQuery = false;
	Exception ex = null;
	/**
	 * Stays -1 until createFile appends the transaction rows; deleted transactions write no rows,
	 * so they keep -1.
	 */
	int nAppliedRowCount = -1;


	/**
	 * Builds the header for an outgoing transaction; file stays null, so getFile returns null
	 * until getOrCreateFile has run.
	 */
	public OTXN(
			String strSendingDBID,
			Date now,
			TimeConverter tc,
			CS_SYNC css
			) {
		this.strSendingDBID = strSendingDBID;
		strSendingSoftwareVersion = DBLogin.getVersion();
		strSendingSoftwareRelease = DBLogin.getRelease();
		nTransactionID = css.getTransactionID();
		nAttachmentID = css.getAttachmentID();
		strTransactionDBID = css.getTransactionDBID();
		strTransactionTable = css.getTransactionTable();
		// The created time is the sync record's trigger date and the trigger time is the current
		// moment, both converted from local to global time; deletion is true only for the exact
		// flag "Y".
		dtCreated = tc.convertLocalToGlobal( css.getTriggerDate() );
		dtTrigger = tc.convertLocalToGlobal( now );
		bDeleted = StringExtras.isEqualNULL( css.getDeleteIssued(), "Y" );
	}


	/**
	 * Reads only the header. With neither a connection nor a print writer, the handler throws
	 * UnsupportedOperationException at the first column element, and that exception is swallowed
	 * here, so row data is never loaded.
	 */
	public OTXN(
			IHandlerMonitor monitor,
			File f
			) throws Exception {
		OTXN_XMLParser parser = new OTXN_XMLParser(this);
		try {
			parser.parse(monitor,f);
		}
		catch(UnsupportedOperationException e) {
			// the handler stops reading once the header has been read
		}
		file = f;
	}


	/**
	 * Parses the whole file and has the handler print its rows to bw instead of writing them to a
	 * database.
	 */
	public OTXN(
			IHandlerMonitor monitor,
			File f,
			PrintWriter bw
			) throws Exception {
		OTXN_XMLParser parser = new OTXN_XMLParser(this);
		parser.setPrintWriter(bw);
		parser.parse(monitor,f);
		file = f;
	}



	/**
	 * Applies the file to the database and commits. On any failure it rolls back, and only a
	 * duplicate-key error on CHSC_SECTION is swallowed; nPriority then stays 0 because its
	 * assignment after parse is skipped.
	 */
	public OTXN(
			IHandlerMonitor monitor,
			File f,
			UserContext context
			) throws Exception {
		OTXN_XMLParser parser = new OTXN_XMLParser(this);
		parser.setConnection(context);
		try {
			parser.parse(monitor,f);
			nPriority = parser.getPriority();
			context.commit();
		}
		catch(Exception ex2) {
			context.rollback();
			String strEX = Exceptions.getStackList(ex2);
			if( !strEX.contains("Primary key for table 'CHSC_SECTION' is not unique") )
				throw ex2;
		}
		file = f;
	}


	public int getPriority() {
		return nPriority;
	}


	/**
	 * Re-reads the stored file against the connection. Nothing here catches errors or rolls back,
	 * so an exception the handler stored reaches the caller through the parser.
	 */
	public void insert(
			IHandlerMonitor monitor,
			UserContext context
			) throws Exception {
		OTXN_XMLParser parser = new OTXN_XMLParser(this);
		parser.setConnection(context);
		parser.parse(monitor,file);
	}


	public String getSendingDBID() {
		return strSendingDBID;
	}

	public String getSendingSoftwareVersion() {
		return strSendingSoftwareVersion;
	}

	public String getSendingSoftwareRelease() {
		return strSendingSoftwareRelease;
	}

	public int getTransactionID() {
		return nTransactionID;
	}

	public int getAttachmentID() {
		return nAttachmentID;
	}

	public String getTransactionDBID() {
		return strTransactionDBID;
	}

	public void setDescription(String str) {
		strDescription = str;
	}

	public String getDescription() {
		return strDescription;
	}

	public String getTransactionTable() {
		return strTransactionTable;
	}


	public Date getCreatedDT() {
		return dtCreated;
	}


	public Date getTriggerDT() {
		return dtTrigger;
	}


	public boolean isDeleted() {
		return bDeleted;
	}

	public void setDeleted(boolean b) {
		bDeleted = b;
	}

	public boolean isRestore() {
		return bRestore;
	}

	public void setRestore(boolean b) {
		bRestore = b;
	}

	public boolean getDidQuery() {
		return bDidQuery;
	}


	public File getFile() {
		return file;
	}


	/**
	 * Builds the file only on first use; a failed build resets file to null, so a later call tries
	 * again.
	 */
	public File getOrCreateFile(
			UserContext context
			) throws Exception {
		if( file == null )
			createFile(context);
		return file;
	}


	/**
	 * Throws for an unknown table name, otherwise removes the rows stored under this transaction's
	 * DB ID, transaction ID and attachment ID.
	 */
	public void deleteExisting(
			UserContext context
			) throws Exception {
		TableBase table = TableFactory.getInstance().getTable(getTransactionTable());
		if( table == null )
			throw new Exception("BAD TABLE "+getTransactionTable());
		table.deleteExisting(
			context.getAnyConnection(),
			getTransactionDBID(),
			getTransactionID(),
			getAttachmentID()
			);
	}


	public int getAppliedRowCount() {
		return nAppliedRowCount;
	}


	void createFile(
			UserContext context
			) throws Exception {
		TableBase table = TableFactory.getInstance().getTable(getTransactionTable());
		if( table == null )
			throw new Exception("BAD TABLE "+getTransactionTable());
		// The description is fetched for this transaction's key and committed before any output is
		// opened.
		strDescription = table.getDescription(
			context.getAnyConnection(),
			strTransactionDBID,
			nTransactionID,
			nAttachmentID
			);
		context.commit();

		// Example: table CHSC_QUOTE, DB ID A, transaction 12 and attachment 3 give the prefix
		// DX_CHSC_QUOTE_A_12_3 with suffix .otxn.
		file = TempFile.createTempFile(
			"DX_"+
			strTransactionTable+
			"_"+
			strTransactionDBID+
			"_"+
			nTransactionID+
			"_"+
			nAttachmentID,
			".otxn"
			);

		// The counter sits between the gzip stream and the file stream, so it tallies compressed
		// bytes, which is the quantity file.length reports once the streams close.
		OutputStreamByteCounter_data data = new OutputStreamByteCounter_data();
		try(
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamByteCounter osbc = new OutputStreamByteCounter(data,fos);
			GZIPOutputStream gos = new GZIPOutputStream(osbc);
			PrintStream ps = new PrintStream(gos);
			) {
			// Each header element goes on its own line, which OTXN_header depends on because it
			// reads the file line by line.
			ps.println("<OTXN>");
			ps.println("<SendingDBID>"+Internet.normalize(strSendingDBID)+"</SendingDBID>");
			ps.println("<SendingSoftwareVersion>"+Internet.normalize(DBLogin.getVersion())+"</SendingSoftwareVersion>");
			ps.println("<SendingSoftwareRelease>"+Internet.normalize(DBLogin.getRelease())+"</SendingSoftwareRelease>");
			ps.println("<TransactionID>"+getTransactionID()+"</TransactionID>");
			ps.println("<AttachmentID>"+getAttachmentID()+"</AttachmentID>");
			ps.println("<TransactionDBID>"+Internet.normalize(getTransactionDBID())+"</TransactionDBID>");
			ps.println("<TransactionTable>"+getTransactionTable()+"</TransactionTable>");
			ps.println("<Deleted>"+conv(isDeleted())+"</Deleted>");
			ps.println("<Restore>"+conv(isRestore())+"</Restore>");
			ps.println("<TriggerDateTime>"+Internet.normalizeDate(getTriggerDT())+"</TriggerDateTime>");
			ps.println("<CreatedDateTime>"+Internet.normalizeDate(getCreatedDT())+"</CreatedDateTime>");
			ps.println("<Description>"+Internet.normalize(getDescription())+"</Description>");
			// A deleted transaction carries only the header; when the file is read back, the
			// handler turns this into a delete of the stored rows.
			if( !isDeleted() ) {
				ps.println("<TRANSACTION>");
				nAppliedRowCount = table.append(
					ps,
					context.getAnyConnection(),
					getTransactionDBID(),
					getTransactionID(),
					getAttachmentID()
					);
				ps.println("</TRANSACTION>");
			}
			ps.println("</OTXN>");
			ps.flush();
		}
		catch( Exception ex ) {
			// A partial file is removed, so the next getOrCreateFile builds it again.
			file.delete();
			file = null;
			throw ex;
		}
		finally {
			// Commits on success and failure alike, ending the database work used by
			// getDescription and append.
			context.commit();
		}

		// Runs after the try block has closed all four streams, so the gzip trailer has been
		// written; a size mismatch discards the file just like a partial one.
		if( data.getCount() != file.length() ) {
			file.delete();
			file = null;
			throw new Exception("File sized does not match bytes written. Is the OS filesystem full?");
		}
	}


	/**
	 * Y and N match setHeader, which treats only "Y" as true.
	 */
	String conv(boolean b) {
		return b?"Y":"N";
	}



	/**
	 * Called by the handler for each element directly under OTXN. Null or unknown tags are
	 * ignored, IDs go through Intenger.parse, and the flags are true only for "Y".
	 */
	public void setHeader(
			String strTag,
			String strValue
			) {
		if( strTag != null ) {
			switch( strTag ) {
				case "SendingDBID":
					strSendingDBID = strValue;
					break;
				case "Description":
					strDescription = strValue;
					break;
				case "SendingSoftwareVersion":
					strSendingSoftwareVersion = strValue;
					break;
				case "SendingSoftwareRelease":
					strSendingSoftwareRelease = strValue;
					break;
				case "TransactionID":
					nTransactionID = Intenger.parse(strValue);
					break;
				case "AttachmentID":
					nAttachmentID = Intenger.parse(strValue);
					break;
				case "TransactionDBID":
					strTransactionDBID = strValue;
					break;
				case "TransactionTable":
					strTransactionTable = strValue;
					break;
				case "Deleted":
					setDeleted( StringExtras.isEqualNULL(strValue,"Y") );
					break;
				case "Restore":
					setRestore( StringExtras.isEqualNULL(strValue,"Y") );
					break;
				case "TriggerDateTime":
					dtTrigger = Internet.getDate(strValue);
					break;
				case "CreatedDateTime":
					// The literal text null leaves dtCreated unchanged instead of being parsed as
					// a date.
					if( strValue != null && 
					    !strValue.equals("null") )
						dtCreated = Internet.getDate(strValue);					
					break;
			}
		}
	}

}
