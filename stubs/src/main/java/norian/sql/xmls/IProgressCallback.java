// Stand-in for the norian extractor's progress callback.
package norian.sql.xmls;

public interface IProgressCallback
{
	public int getNotifyAfterCount();

	public void setRecordCount(int nCount);
}
