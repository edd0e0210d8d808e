/*
 * Client for a JSON-over-HTTP API. Each public method builds a JObject request, posts it through a
 * shared HTTPSession to the base URL's API endpoint for that call, checks the reply with
 * testResponse and wraps fields into DownloadKey, History or AuditKeyValuePair objects.
 * getSession(DBID, ...) has to succeed first, because the other calls read DBID and SessionID from
 * the stored SessionJSON; a Bad session reply clears it, which haveSession reports. Uploads run
 * uploadStart, uploadPart for each part, then uploadEnd; downloads run getNextDownloadKey,
 * download by part, then acceptDownload or errorDownload.
 */
package ingen.oasis.cs.client.stub;

import istad.chs.DBLogin;

import java.net.Inet4Address;
import java.util.HashMap;

import norian.json.JArray;
import norian.json.JObject;
import norian.net.HTTPSession;
import norian.util.Internet;
import norian.util.NString;

public class ServiceStub
{
  /**
   * Retry count and timeout handed to every HTTPSession that getSession(String) creates.
   */
  static final int MAX_RETRIES = 3;
  static final int TIMEOUT = 30000;

  String strBaseURL;
  /**
   * Set only when the server returns a positive SessionID and cleared by testResponse. Every
   * request method except getSession and closeSession dereferences it without a null check.
   */
  SessionJSON session = null;
  /**
   * When it is above zero, it is masked into each session request as BasicToken.
   */
  int nBasicToken;

  public ServiceStub(String strBaseURL, int nBasicToken)
  {
    this.strBaseURL = strBaseURL;
    this.nBasicToken = nBasicToken;
  }

  public String getBaseURL()
  {
    return this.strBaseURL;
  }

  /**
   * Static and keyed by the URL of the API, so stubs with the same base URL share the HTTPSession
   * created first for a name.
   */
  static HashMap<String, HTTPSession> hJP = new HashMap<String, HTTPSession>();

  HTTPSession getSession(String strAPI)
      throws Exception
  {
    // For example, base X and API UploadPart give the key X/API?ajax=UploadPart, so each call name
    // has its own session object.
    String strURL = this.strBaseURL + "/API?ajax=" + strAPI;
    HTTPSession jp = hJP.get(strURL);
    // Created and configured once per URL, then reused by every stub instance.
    if (jp == null)
    {
      jp = new HTTPSession(strURL);
      jp.setNoCertificateChecking(false);
      jp.setMaxRetries(MAX_RETRIES);
      jp.setTimeout(TIMEOUT);
      hJP.put(strURL, jp);
    }

    return jp;
  }

  void testResponse(JObject jo)
      throws Exception
  {
    // A null reply passes silently, and callers then return their default value.
    if (jo == null)
      return;

    // Checked first, so a reply carrying both an Exception and Bad session throws without clearing
    // the session.
    if (jo.getStringForKey("Exception") != null)
      throw new Exception("Server Exception: " + jo.getStringForKey("Exception"));

    // Does not throw. The current call goes on and returns its usual value, but haveSession turns
    // false so the caller can request a new session.
    if (NString.equals(jo.getStringForKey("Message"), "Bad session"))
      this.session = null;
  }

  public boolean haveSession()
  {
    return this.session != null;
  }

  public SessionJSON getSession(String strDBID, int nLastSequence, boolean bForce)
      throws Exception
  {
    JObject joRequest = new JObject();
    joRequest.set("DBID", strDBID);
    
    if (this.nBasicToken > 0)
    {
        // XOR with the sequence: token 12 and sequence 5 send 9 (1100 ^ 0101 = 1001). The field is
        // left out entirely when the token is zero or negative.
        joRequest.set("BasicToken", this.nBasicToken ^ nLastSequence);
    }
    
    joRequest.set("LastSequence", nLastSequence);
    joRequest.set("Force", bForce);
    joRequest.set("HostAddress", Inet4Address.getLocalHost().getHostAddress());
    joRequest.set("OASISRelease", DBLogin.getReleaseNRT());
    

    HTTPSession jp = getSession("GetSession");
    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    // Only a positive SessionID replaces the stored session. Otherwise the previous one is
    // returned, which is null if none was ever set or if testResponse just cleared it.
    if ((joResponse != null) && (joResponse.getIntegerForKey("SessionID") > 0))
    {
      this.session = new SessionJSON(joResponse);
    }
    return this.session;
  }

  public int getDownloadCount()
      throws Exception
  {
    // Stays -1 when there is no reply.
    int n = -1;
    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());

    HTTPSession jp = getSession("GetDownloadCount");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    if (joResponse != null)
    {
      n = joResponse.getIntegerForKey("DownloadCount");
    }
    return n;
  }

  public void updateDatabaseStatistics(int nQueued)
    throws Exception
  {
      JObject joRequest = new JObject();
      joRequest.set("DBID", this.session.getDBID());
      joRequest.set("SessionID", this.session.getSessionID());
      // Reports the caller's upload queue size; the reply is only checked and nothing is returned.
      joRequest.set("QueuedUp", nQueued);

      HTTPSession jp = getSession("UpdateDatabaseStatistics");

      JObject joResponse = jp.postWithJsonConentType(joRequest);
      testResponse(joResponse);
  }

  public int uploadStart()
      throws Exception
  {
    // The UploadID returned here identifies the upload in each later uploadPart and uploadEnd
    // call; -1 means there was no reply.
    int n = -1;
    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());

    HTTPSession jp = getSession("UploadStart");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    if (joResponse != null)
    {
      n = joResponse.getIntegerForKey("UploadID");
    }
    return n;
  }

  public int uploadPart(int nUploadID, int nPart, byte[] bytes)
      throws Exception
  {
    int n = -1;
    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());
    joRequest.set("UploadID", nUploadID);
    joRequest.set("Part", nPart);
    // Bytes are turned into a string with Internet.normalizeByte; download and downloadHistory
    // reverse this with denormalizeByte.
    joRequest.set("Bytes", Internet.normalizeByte(bytes));

    HTTPSession jp = getSession("UploadPart");
    
    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    if (joResponse != null)
    {
      n = joResponse.getIntegerForKey("UploadStatus");
    }
    return n;
  }

  public int uploadEnd(int nUploadID, long nSize, long nCRC)
      throws Exception
  {
    int n = -1;
    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());
    joRequest.set("UploadID", nUploadID);
    // CRC and size are sent as decimal strings, the same form that DownloadKey and History parse
    // back with Long.parseLong.
    joRequest.set("CRC", "" + nCRC);
    joRequest.set("Size", "" + nSize);
    
    HTTPSession jp = getSession("UploadEnd");
    
    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    if (joResponse != null)
    {
      n = joResponse.getIntegerForKey("UploadStatus");
    }
    return n;
  }

  public DownloadKey getNextDownloadKey()
      throws Exception
  {
    DownloadKey dk = null;

    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());

    HTTPSession jp = getSession("GetNextDownloadKey");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    // Returns null unless Action is exactly Download Key. The whole reply becomes the key, so its
    // DownloadKey, DownloadCRC and DownloadLength fields are read from it.
    if ((joResponse != null) && (NString.equals(joResponse.getStringForKey("Action"), "Download Key")))
    {
      dk = new DownloadKey(joResponse);
    }

    return dk;
  }

  public byte[] download(DownloadKey dk, int nPart)
      throws Exception
  {
    byte[] bytes = null;

    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());
    // Echoes all three fields of the key with each part request.
    joRequest.set("DownloadKey", dk.getKey());
    joRequest.set("DownloadCRC", "" + dk.getCRC());
    joRequest.set("DownloadLength", "" + dk.getLength());
    joRequest.set("Part", nPart);

    HTTPSession jp = getSession("Download");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    if (joResponse != null)
    {
      String str = joResponse.getStringForKey("Bytes");
      // A reply without Bytes yields null rather than an empty array.
      if (str != null)
        bytes = Internet.denormalizeByte(str);
    }
    return bytes;
  }

  public void acceptDownload(DownloadKey dk)
      throws Exception
  {
    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());
    // Sends the same three key fields as download, so the server can match the item being
    // accepted.
    joRequest.set("DownloadKey", dk.getKey());
    joRequest.set("DownloadCRC", "" + dk.getCRC());
    joRequest.set("DownloadLength", "" + dk.getLength());

    HTTPSession jp = getSession("AcceptDownload");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);
  }

  public void errorDownload(DownloadKey dk, String strError)
      throws Exception
  {
    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());
    joRequest.set("DownloadKey", dk.getKey());
    joRequest.set("DownloadCRC", "" + dk.getCRC());
    joRequest.set("DownloadLength", "" + dk.getLength());
    joRequest.set("Message", strError);

    HTTPSession jp = getSession("ErrorDownload");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);
  }

  public History[] getTransactionHistory(String strTable, String strDBID, int nTransactionID)
      throws Exception
  {
    History[] ahistory = null;
    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());
    joRequest.set("TransactionTable", strTable);
    joRequest.set("TransactionDBID", strDBID);
    joRequest.set("TransactionID", nTransactionID);

    HTTPSession jp = getSession("GetTransactionHistory");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    // Returns null when there is no History array, and a zero-length array when the array is
    // empty.
    if ((joResponse != null) && (joResponse.getArrayForKey("History") != null))
    {
      JArray ja = joResponse.getArrayForKey("History");
      ahistory = new History[ja.getSize()];
      for (int n = 0; n < ahistory.length; n++)
      {
        ahistory[n] = new History(ja.getObject(n));
      }
    }

    return ahistory;
  }

  public AuditKeyValuePair[] getMyAudits()
      throws Exception
  {
    AuditKeyValuePair[] aaudits = null;

    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());
    HTTPSession jp = getSession("GetMyAudits");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    // Follows the same rule: null without an Audits array, zero-length when it is empty.
    if ((joResponse != null) && (joResponse.getArrayForKey("Audits") != null))
    {
      JArray ja = joResponse.getArrayForKey("Audits");
      aaudits = new AuditKeyValuePair[ja.getSize()];
      for (int n = 0; n < aaudits.length; n++)
      {
        aaudits[n] = new AuditKeyValuePair(ja.getObject(n));
      }
    }

    return aaudits;
  }

  public byte[] downloadHistory(History key, int nPart)
      throws Exception
  {
    byte[] bytes = null;
    JObject joRequest = new JObject();
    joRequest.set("DBID", this.session.getDBID());
    joRequest.set("SessionID", this.session.getSessionID());
    // History files are fetched by FileKey alone, with no CRC or length echoed.
    joRequest.set("DownloadKey", key.getFileKey());
    joRequest.set("Part", nPart);

    HTTPSession jp = getSession("DownloadHistory");

    JObject joResponse = jp.postWithJsonConentType(joRequest);
    testResponse(joResponse);

    if ((joResponse != null) && (joResponse.getStringForKey("Bytes") != null))
    {
      bytes = Internet.denormalizeByte(joResponse.getStringForKey("Bytes"));
    }
    return bytes;
  }

  public String closeSession()
      throws Exception
  {
    String str = null;

    // No request is sent when there is no session. this.session is not cleared afterwards, so
    // haveSession still returns true.
    if (this.session != null)
    {
      JObject joRequest = new JObject();
      joRequest.set("DBID", this.session.getDBID());
      joRequest.set("SessionID", this.session.getSessionID());

      HTTPSession jp = getSession("CloseSession");

      JObject joResponse = jp.postWithJsonConentType(joRequest);
      testResponse(joResponse);

      if (joResponse != null)
      {
        // Returns the reply's Action text, or null when there is no reply.
        str = joResponse.getStringForKey("Action");
      }
    }

    return str;
  }
}
