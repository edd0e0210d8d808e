// Stand-in for the norian mail message.
package norian.email.mw.sm;

import java.util.ArrayList;

public class SMessage
{
	ArrayList<SAddress> alTo = new ArrayList<>();
	String strSubject;
	String strType;
	String strContent;

	public void addTo(SAddress addr)
	{
		alTo.add(addr);
	}

	public void setSubject(String str)
	{
		strSubject = str;
	}

	public void setContent(String strType, String strText)
	{
		this.strType = strType;
		strContent = strText;
	}

	@Override
	public String toString()
	{
		return "To: " + alTo + "\nSubject: " + strSubject + "\nContent-Type: " + strType + "\n\n" + strContent;
	}
}
