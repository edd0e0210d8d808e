/*
 * Status codes for upload and download results. The download fail and success codes share their
 * values with the upload ones.
 */
package ingen.oasis.cs;

public class SyncConstants
{
	public static final int UPLOAD_CONTINUE = 1;
	public static final int UPLOAD_FAIL = 2;
	public static final int UPLOAD_SUCCESS = 3;
	public static final int DOWNLOAD_FAIL = 2;
	public static final int DOWNLOAD_SUCCESS = 3;
}
