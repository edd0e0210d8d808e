// Stand-in for the istad message box: a modal message.
package istad.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Message
{
	public static void msg(Component cmp, String strTitle, String strText)
	{
		JOptionPane.showMessageDialog(cmp, strText, strTitle, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void msg(Component cmp, String strTitle, Exception ex)
	{
		JOptionPane.showMessageDialog(cmp, ex.toString(), strTitle, JOptionPane.ERROR_MESSAGE);
	}
}
