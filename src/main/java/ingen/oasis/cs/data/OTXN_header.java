/*
 * Reads the header of an OTXN file without an XML parser, scanning the decompressed text line by
 * line. It relies on createFile writing one header element per line. Each line is matched by
 * substring against the known tag names, and the surrounding tags are stripped off. Scanning stops
 * at the TRANSACTION line or at end of file.
 */
package ingen.oasis.cs.data;

import istad.math.Intenger;
import istad.util.StringExtras;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.zip.GZIPInputStream;

public class OTXN_header {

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


	public OTXN_header(
			File f
			) throws IOException {
		try(
			FileInputStream fis = new FileInputStream(f);
			DataInputStream dis =
				new DataInputStream(
					new GZIPInputStream(
						fis
						)
					);
			) {
			// The first matching branch wins, so order matters. For example,
			// <TransactionTable>CHSC_QUOTE</TransactionTable> is taken by the first test and
			// yields CHSC_QUOTE. Matching is case-sensitive, so the TRANSACTION test catches only
			// the uppercase element and not tags such as TransactionID.
			for(
				String str = dis.readLine();
				str != null;
				str = dis.readLine()
				) {
				if( str.indexOf("TransactionTable") >= 0 )
					strTransactionTable = trimTags(str,"TransactionTable");
				else
				if( str.indexOf("Description") >= 0 )
					strDescription = trimTags(str,"Description");
				else
				if( str.indexOf("SendingDBID") >= 0 )
					strSendingDBID = trimTags(str,"SendingDBID");
				else
				if( str.indexOf("SendingSoftwareVersion") >= 0 )
					strSendingSoftwareVersion = trimTags(str,"SendingSoftwareVersion");
				else
				if( str.indexOf("SendingSoftwareRelease") >= 0 )
					strSendingSoftwareRelease = trimTags(str,"SendingSoftwareRelease");
				else
				if( str.indexOf("TransactionID") >= 0 )
					nTransactionID = Intenger.parse( trimTags(str,"TransactionID") );
				else
				if( str.indexOf("AttachmentID") >= 0 )
					nAttachmentID = Intenger.parse( trimTags(str,"AttachmentID") );
				else
				if( str.indexOf("TransactionDBID") >= 0 )
					strTransactionDBID = trimTags(str,"TransactionDBID");
				else
				if( str.indexOf("TransactionTable") >= 0 )
					strTransactionTable = trimTags(str,"TransactionTable");
				else
				if( str.indexOf("Deleted") >= 0 )
					bDeleted = StringExtras.isEqualNULL(trimTags(str,"Deleted"),"Y");
				else
				if( str.indexOf("Restore") >= 0 )
					bRestore = StringExtras.isEqualNULL(trimTags(str,"Restore"),"Y");
				else
				if( str.indexOf("TRANSACTION") >= 0 )
					break;
			}
		}
	}


	/**
	 * Removes the exact opening and closing tag text wherever it occurs and keeps everything else.
	 * For example, <TransactionID>12</TransactionID> becomes 12. Nothing here reverses what
	 * Internet.normalize did when the file was written.
	 */
	String trimTags(
			String strData,
			String strTag
			) {
		strData = StringExtras.replace(strData,"<"+strTag+">","");
		strData = StringExtras.replace(strData,"</"+strTag+">","");
		return strData;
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


	public boolean isRestore() {
		return bRestore;
	}


}
