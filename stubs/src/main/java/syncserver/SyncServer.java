// Stand-in for the cloud sync server that ServiceStub calls: POST <url>/API?ajax=<Name> with JSON, state in memory,
// listening on 127.0.0.1 only. Start: java syncserver.SyncServer PORT DBID [DBID ...] (the DatabaseIDs of its sync network).
// One open session a database: a GetSession with Force closes it at once, one without Force only once it has had no request
// for IDLE_MILLIS.
package syncserver;

import ingen.oasis.cs.data.OTXN_header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.CRC32;

import norian.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SyncServer
{
	public static final int MAX_BUFFER_SIZE = 65536;
	public static final int MAX_THREAD_COUNT = 2;
	public static final long IDLE_MILLIS = 60000;

	/** One database of the network. */
	static class Database
	{
		int nSequence = 0;
		Session sessionOpen;
		List<String> alQueue = new ArrayList<>();
		List<String> alMessages = new ArrayList<>();
		String strLastCompleted = "";
		int nQueuedUp = 0;
	}

	static class Session
	{
		String strDBID;
		boolean bClosed = false;
		boolean bKilled = false;
		long nLastRequest = System.currentTimeMillis();
		HashSet<String> hsHandedOut = new HashSet<>();
	}

	/** An uploaded file and what its header says. */
	static class StoredFile
	{
		byte[] bytes;
		long nCRC;
		String strDescription;
		String strDate;
	}

	static class Upload
	{
		String strDBID;
		int nNextPart = 1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	}

	LinkedHashMap<String, Database> hmNetwork = new LinkedHashMap<>();
	HashMap<Integer, Session> hmSessions = new HashMap<>();
	HashMap<Integer, Upload> hmUploads = new HashMap<>();
	HashMap<String, StoredFile> hmFiles = new HashMap<>();
	HashMap<String, List<String>> hmRevisions = new HashMap<>();
	int nNextSessionID = 1;
	int nNextUploadID = 10;
	int nNextFile = 1;

	public SyncServer(int nPort, String... astrDBIDs) throws Exception
	{
		for (String str : astrDBIDs)
			hmNetwork.put(str, new Database());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", nPort), 50);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws Exception
	{
		new SyncServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("Sync server on 127.0.0.1:" + args[0] + " for " + Arrays.toString(Arrays.copyOfRange(args, 1, args.length)));
	}

	void handle(HttpExchange ex)
	{
		try (ex)
		{
			JSONObject joResponse;
			String strQuery = ex.getRequestURI().getQuery();
			if (!ex.getRequestURI().getPath().endsWith("/API") || strQuery == null || !strQuery.startsWith("ajax="))
				joResponse = new JSONObject().put("Exception", "Unknown request");
			else
			{
				try (InputStream is = ex.getRequestBody())
				{
					JSONObject jo = new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
					synchronized (this)
					{
						joResponse = answer(strQuery.substring(5), jo);
					}
				}
			}
			byte[] bytes = joResponse.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream os = ex.getResponseBody())
			{
				os.write(bytes);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	JSONObject answer(String strAPI, JSONObject jo) throws Exception
	{
		String strDBID = jo.optString("DBID", null);
		Database db = strDBID == null ? null : hmNetwork.get(strDBID);
		if (db == null)
			return new JSONObject().put("Exception", "Not authorized - bad DBID");
		if (strAPI.equals("GetSession"))
			return getSession(strDBID, db, jo);
		Session session = hmSessions.get(jo.optInt("SessionID"));
		if (session != null && session.bKilled)
			return new JSONObject().put("Exception", "Kill session");
		if (session == null || session.bClosed || !session.strDBID.equals(strDBID))
			return new JSONObject().put("Message", "Bad session");
		session.nLastRequest = System.currentTimeMillis();
		String strKey = jo.optString("DownloadKey");
		switch (strAPI)
		{
			case "UploadStart":
				Upload up = new Upload();
				up.strDBID = strDBID;
				hmUploads.put(nNextUploadID, up);
				return new JSONObject().put("UploadID", nNextUploadID++);
			case "UploadPart":
				return new JSONObject().put("UploadStatus", uploadPart(hmUploads.get(jo.optInt("UploadID")), jo));
			case "UploadEnd":
				return new JSONObject().put("UploadStatus", uploadEnd(hmUploads.remove(jo.optInt("UploadID")), jo));
			case "GetNextDownloadKey":
				for (String str : db.alQueue)
				{
					if (session.hsHandedOut.add(str))
						return new JSONObject().put("Action", "Download Key").put("DownloadKey", str)
								.put("DownloadCRC", "" + hmFiles.get(str).nCRC).put("DownloadLength", "" + hmFiles.get(str).bytes.length);
				}
				return new JSONObject().put("Action", "Nothing to download");
			case "Download":
				return part(db.alQueue.contains(strKey) ? hmFiles.get(strKey) : null, jo.optInt("Part"));
			case "DownloadHistory":
				return part(hmFiles.get(strKey), jo.optInt("Part"));
			case "AcceptDownload":
				db.alQueue.remove(strKey);
				return new JSONObject().put("Action", "Accepted");
			case "ErrorDownload":
				db.alMessages.add(strKey + ": " + jo.optString("Message"));
				return new JSONObject().put("Action", "Recorded");
			case "GetTransactionHistory":
				return new JSONObject().put("History", history(jo));
			case "GetMyAudits":
				return new JSONObject().put("Audits", audits());
			case "GetDownloadCount":
				return new JSONObject().put("DownloadCount", db.alQueue.size());
			case "UpdateDatabaseStatistics":
				db.nQueuedUp = jo.optInt("QueuedUp");
				return new JSONObject();
			case "CloseSession":
				session.bClosed = true;
				db.sessionOpen = null;
				db.strLastCompleted = now();
				return new JSONObject().put("Action", "Session closed");
		}
		return new JSONObject().put("Exception", "Unknown request " + strAPI);
	}

	/**
	 * LastSequence must be the sequence last given to this database; one open session a database unless forced or idle.
	 */
	JSONObject getSession(String strDBID, Database db, JSONObject jo)
	{
		if (jo.optInt("LastSequence", -1) != db.nSequence)
			return new JSONObject().put("SessionID", 0).put("CSSequence", db.nSequence);
		if (db.sessionOpen != null)
		{
			if (jo.optBoolean("Force"))
				db.sessionOpen.bKilled = true;
			else if (System.currentTimeMillis() - db.sessionOpen.nLastRequest < IDLE_MILLIS)
				return new JSONObject().put("SessionID", 0).put("CSSequence", db.nSequence).put("Message", "Session already open");
			else
				db.sessionOpen.bClosed = true;
		}
		Session session = new Session();
		session.strDBID = strDBID;
		db.sessionOpen = session;
		hmSessions.put(nNextSessionID, session);
		db.nSequence++;
		return new JSONObject().put("SessionID", nNextSessionID++).put("CSSequence", db.nSequence).put("MaxBufferSize", MAX_BUFFER_SIZE)
				.put("MaxThreadCount", MAX_THREAD_COUNT).put("DownloadCount", db.alQueue.size()).put("DBID", strDBID).put("Now", now());
	}

	static String now()
	{
		return new SimpleDateFormat(DateUtil.DATABASE_STANDARD).format(new Date());
	}

	int uploadPart(Upload up, JSONObject jo) throws Exception
	{
		if (up == null || jo.optInt("Part") != up.nNextPart)
			return 2;
		up.baos.write(Base64.getMimeDecoder().decode(jo.getString("Bytes")));
		up.nNextPart++;
		return 1;
	}

	/**
	 * A whole file is queued for every other database of the network and kept as a revision of its transaction.
	 */
	int uploadEnd(Upload up, JSONObject jo) throws Exception
	{
		if (up == null)
			return 2;
		StoredFile sf = new StoredFile();
		sf.bytes = up.baos.toByteArray();
		CRC32 crc = new CRC32();
		crc.update(sf.bytes);
		sf.nCRC = crc.getValue();
		if (!("" + sf.bytes.length).equals(jo.optString("Size")) || !("" + sf.nCRC).equals(jo.optString("CRC")))
			return 2;
		File file = File.createTempFile("SyncServer", ".otxn");
		Files.write(file.toPath(), sf.bytes);
		OTXN_header header = new OTXN_header(file);
		file.delete();
		sf.strDescription = header.getDescription();
		sf.strDate = now();
		String strKey = up.strDBID + "-" + (nNextFile++);
		hmFiles.put(strKey, sf);
		hmRevisions.computeIfAbsent(revisionKey(header.getTransactionTable(), header.getTransactionDBID(), header.getTransactionID()), k -> new ArrayList<>()).add(strKey);
		for (String str : hmNetwork.keySet())
		{
			if (!str.equals(up.strDBID))
				hmNetwork.get(str).alQueue.add(strKey);
		}
		return 3;
	}

	static String revisionKey(String strTable, String strDBID, int nID)
	{
		return String.valueOf(strTable).toUpperCase() + "|" + strDBID + "|" + nID;
	}

	/**
	 * Part n (from 1) of the file, MAX_BUFFER_SIZE bytes each; no Bytes past the end.
	 */
	static JSONObject part(StoredFile sf, int nPart)
	{
		JSONObject jo = new JSONObject();
		int nStart = (nPart - 1) * MAX_BUFFER_SIZE;
		if (sf != null && nPart >= 1 && nStart < sf.bytes.length)
			jo.put("Bytes", Base64.getEncoder().encodeToString(Arrays.copyOfRange(sf.bytes, nStart, Math.min(sf.bytes.length, nStart + MAX_BUFFER_SIZE))));
		return jo;
	}

	JSONArray history(JSONObject jo)
	{
		JSONArray ja = new JSONArray();
		for (String strKey : hmRevisions.getOrDefault(revisionKey(jo.optString("TransactionTable"), jo.optString("TransactionDBID"), jo.optInt("TransactionID")), List.of()))
		{
			StoredFile sf = hmFiles.get(strKey);
			ja.put(new JSONObject().put("FileKey", strKey).put("CRC", "" + sf.nCRC).put("Length", "" + sf.bytes.length)
					.put("Description", sf.strDescription).put("DateHistory", sf.strDate));
		}
		return ja;
	}

	JSONArray audits()
	{
		JSONArray ja = new JSONArray();
		hmNetwork.forEach((strDBID, db) ->
		{
			ja.put(new JSONObject().put("DatabaseID", strDBID).put("KeyName", "Last Completed").put("KeyValue", db.strLastCompleted));
			ja.put(new JSONObject().put("DatabaseID", strDBID).put("KeyName", "Download Count").put("KeyValue", "" + db.alQueue.size()));
			ja.put(new JSONObject().put("DatabaseID", strDBID).put("KeyName", "Messages").put("KeyValue", String.join("\n", db.alMessages)));
		});
		return ja;
	}
}
