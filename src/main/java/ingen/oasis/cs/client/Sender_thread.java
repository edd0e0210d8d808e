/*
 * Uploads queued CS_SYNC rows to the sync server on a worker thread of its own, using a cloned
 * database connection. run() drains the shared SenderTaskList through sendList, which raises and
 * saves each row's priority and then hands the row to sendItem. sendItem turns the row into an
 * OTXN file, streams it in packets through the session's service, and deletes the row only after
 * the upload has ended without failure. Once sendList returns or throws, bComplete is set and one
 * thread waiting on the list's monitor is woken.
 */
package ingen.oasis.cs.client;

import ingen.oasis.cs.SyncConstants;
import ingen.oasis.cs.data.CS_SYNC;
import ingen.oasis.cs.data.OTXN;
import ingen.oasis.cs.data.tables.TableBase;
import ingen.oasis.interapp.logging.LogEvent;

import istad.chs.UserContext;
import istad.util.StringExtras;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

import norian.io.CRCValidate;
import norian.util.Debug;

public class Sender_thread implements Runnable
{
	/**
	 * Manufacturer price lists with more applied rows than this are deleted from the queue instead
	 * of being sent, so they are never retried.
	 */
	static final int MAX_PRICE_LIST_LENGTH = 50000;
	UserContext contextC;
	Session session;
	/**
	 * Progress is printed to standard output only when this is true and the file has more than 10
	 * parts.
	 */
	boolean bLogging = false ;	// Set to true to display progress
	final SenderTaskList list;
	Thread th ;
	/**
	 * Set at the end of run whether or not sendList threw; read through isComplete.
	 */
	boolean bComplete = false ;

public Sender_thread(UserContext _context, Session _session, SenderTaskList _list)
{
	contextC = _context ;
	session = _session ;
	list = _list ;
}
/**
 * Only the first call creates and starts the thread; later calls do nothing.
 */
public void start()
{
	if (th == null)
	{
		th = new Thread (this, "Sender_thread") ;
		th.start() ;
	}
}
@Override
public void run()
{
	// The cloned connection is closed by try-with-resources whether sendList returns or throws.
	try (UserContext context = contextC.cloneNewConnection())
	{
		sendList(context);
	}
	catch (Exception ex)
	{
		Debug.getInstance().log(ex);
	}
	// The flag is set and the waiter woken even after a failure, so anything waiting on the list
	// is not left blocked.
	bComplete = true ;
	synchronized(list)
	{
		list.notify();
	}
}
public boolean isComplete()
{
	return bComplete ;
}
/** This routine has a timeout after which it breaks.
 */
void sendList (UserContext _uc) throws Exception
{
long nStopAfter = PerformanceManager.getInstance().getStopForBandwidth() ;
CS_SYNC cs ;
Exception exThrow = null ;

boolean bContinue = true ;
	for (cs=list.getNext(); cs != null && bContinue ; cs=list.getNext())
	{
		try
		{
			// The priority is saved and committed before the send, so the raised value stays in
			// place even if sendItem throws.
			cs.setPriority(cs.getPriority()+1);	// Ensures that we cycle through the list

			cs.setUpdateKeys() ;
			cs.update(_uc.getAnyConnection());
			_uc.commit();
			
			// sendItem returns false only when the server gives no usable upload handle; the loop
			// then stops after this row.
			bContinue = sendItem(_uc, cs) ;
	
			// The bandwidth deadline ends the pass only once it has passed and the current row's
			// priority is at least PRIORITY_IMAGE. Rows below that keep going after the deadline,
			// and no-delay mode turns the cutoff off.
			if (System.currentTimeMillis() > nStopAfter && cs.getPriority() >= TableBase.PRIORITY_IMAGE && !PerformanceManager.getInstance().isNoDelays())
			{
				Debug.getInstance().log("Sync-Send: More activity than bandwidth - continue images and attachments later.");
				break ;	
			}
		}
		catch (Exception ex)
		{
			// Only the first failure is kept and rethrown after the list is exhausted; the loop
			// moves on to the next row. A "Kill session" error is rethrown at once, a timeout is
			// only logged, and any other error is also reported through LogEvent.
			if (exThrow == null)
			{
				exThrow = ex ;
			}
			Debug.getInstance().log(ex);
			String str = ex.toString() ;
			if (str.contains("Kill session"))
			{
				throw ex ;
			}
			else if (str.contains("Connection timed out"))
			{
			}
			else
			{
				LogEvent.getInstance().logException_GUI(_uc, ex);
			}
		}
	}
	if (exThrow != null)
	{
		throw exThrow ;
	}
} // sendList
/**
 * Stamps the attempt time, then either defers a price list, drops an oversized one, or uploads the
 * file. It returns true in every case except a failed uploadStart.
 */
boolean sendItem (UserContext _uc, CS_SYNC cs) throws Exception
{
boolean bContinue = true ;
	Date dNow = _uc.getDBTime();
	cs.setLastAttempted(_uc.getAnyConnection(), dNow);
	// A deferred price list returns true without uploading, and the row stays queued.
	if (cs.getTransactionTable().compareToIgnoreCase("CHSC_Manufacturer_Parts_List") == 0 && !PerformanceManager.getInstance().isOkToSendPriceListsNow() && !PerformanceManager.getInstance().isNoDelays())
	{
		return bContinue ;
	}

	OTXN otxn = new OTXN (_uc.getDBID(), _uc.getDBTime(), session.getTimeConverter(), cs);

	// For example, table CHSC_Orders, DBID 3, ID 17 and attachment 0 show as "Orders-3-17-0".
	String strFN = otxn.getTransactionTable() + "-" + otxn.getTransactionDBID() + "-" + otxn.getTransactionID() + "-" + otxn.getAttachmentID() ;
	strFN = StringExtras.replace(strFN, "CHSC_", "") ;
	session.setLocalStatus("Sending " + strFN);
	_uc.commit();
	File file = otxn.getOrCreateFile(_uc) ;
	
	try (UserContext uc2 = _uc.startTransaction())
	{
		if (StringExtras.isEqualNULL(otxn.getTransactionTable(), "CHSC_MANUFACTURER_PARTS_LIST") && otxn.getAppliedRowCount() > MAX_PRICE_LIST_LENGTH)
		{
			Debug.getInstance().log("Not syncing auto price list: " + otxn.getDescription() + ". Exceeds max row count: "  + otxn.getAppliedRowCount() + " > " + MAX_PRICE_LIST_LENGTH);
			cs.delete(uc2.getAnyConnection());
			uc2.commit();
		}
		else
		{
			strFN = otxn.getTransactionTable() + "-" + otxn.getDescription() ;
			strFN = StringExtras.replace(strFN, "CHSC_", "") ;
			session.setLocalStatus("Sending " + strFN);
			uc2.commit();

			CRCValidate crc = new CRCValidate();

			int nPart = 1;
			int nStatus = SyncConstants.UPLOAD_CONTINUE;
			int nFileHandle ;

			try (FileInputStream fis = new FileInputStream(file))
			{
				byte[] bytePacket = new byte[session.getPacketSize()];
				byte[] bytesToSend ;
				int nBytesRead;
				// Integer division: 250000 bytes with a packet size of 100000 gives 2. A file
				// smaller than one packet gives 0, which is raised to 1 so the percentage never
				// divides by zero.
				long nPartsTotal = file.length()/session.getPacketSize(), nPercentComplete = 0, nLastPC=0;
				if (nPartsTotal <= 0)
				{
					nPartsTotal = 1;
				}

				nFileHandle = session.getService(false).uploadStart() ;
				// On a bad handle the loop and uploadEnd are skipped and the row stays queued, but
				// the file is still deleted.
				if (nFileHandle <= 0 || nFileHandle == SyncConstants.UPLOAD_FAIL)
				{
					nStatus = SyncConstants.UPLOAD_FAIL;
					bContinue = false ;	// abort sync
				}

				nBytesRead = fis.read(bytePacket);
				while (nStatus != SyncConstants.UPLOAD_FAIL && nBytesRead > 0)
				{
					if (bLogging && nPartsTotal > 10)
					{
						nPercentComplete = (nPart*100)/nPartsTotal ;
						if (nPercentComplete != nLastPC)
						{
							System.out.print("-- " + nPercentComplete + "% ");
							nLastPC = nPercentComplete ;
						}
					}
					
					// The CRC and byte count cover only the bytes actually read, and both go to
					// uploadEnd.
					crc.count(bytePacket, 0, nBytesRead);
					
					bytesToSend = bytePacket;
					if (nBytesRead < session.getPacketSize()) // Ensures the last packet's byte[] == exactly what's sent
					{
						bytesToSend = new byte[nBytesRead];
						System.arraycopy(bytePacket, 0, bytesToSend, 0, nBytesRead);
					}
					
					// Part numbers start at 1 and rise by one per packet; any UPLOAD_FAIL stops
					// the loop.
					nStatus = session.getService(false).uploadPart (nFileHandle, nPart++, bytesToSend) ;
					nBytesRead = fis.read(bytePacket);
				}
			} // File

			if (nStatus != SyncConstants.UPLOAD_FAIL)
			{
				// An empty file sends no parts, but uploadEnd is still called, with a count of
				// zero.
				nStatus = session.getService(false).uploadEnd (nFileHandle, crc.getCount(), crc.getCRC());
			}
			
			if (nStatus != SyncConstants.UPLOAD_FAIL)
			{
				cs.delete(uc2.getAnyConnection());
				uc2.commit();
			}
		}
		// The temporary file is removed after a successful, failed or skipped upload.
		file.delete();
	}
	catch (Exception ex)
	{
		if (file != null)
		{
			file.delete();
		}
		throw ex ;
	}
	return bContinue ;
}
}
