// Stand-in for the istad question box: a modal question with the given buttons.
package istad.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

public class Question
{
	/**
	 * The text of the button chosen, null when closed.
	 */
	public static String question(Component cmp, String strTitle, String strText, String... astrButtons)
	{
		int n = JOptionPane.showOptionDialog(cmp, strText, strTitle, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, astrButtons, astrButtons[0]);
		return n < 0 ? null : astrButtons[n];
	}
}
