// Stand-in for the norian streaming XML reader's handler.
package norian.xml.io;

public interface IHandler
{
	public void parseStarted() throws Exception;

	public void startTag(String strTag) throws Exception;

	public void setAttribute(String strName, String strValue) throws Exception;

	public void startData() throws Exception;

	public void addData(char ch) throws Exception;

	public void endData() throws Exception;

	public void endTag(String strTag) throws Exception;

	public void parseStopped() throws Exception;
}
