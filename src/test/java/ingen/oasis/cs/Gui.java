/*
 * Test helpers that drive Swing from the test thread. waitFor polls a condition, and window uses
 * it to find a showing Dialog or Frame by its exact title. find walks the component tree, and
 * button, labels and click build on it. answer chains these: it waits for the titled window,
 * clicks a button of its first JOptionPane on the event thread, and waits until the window stops
 * showing before reading the message.
 */
package ingen.oasis.cs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds the windows a test opened, and answers modal messages and questions as a user would.
 */
public class Gui
{
	public static void waitFor(BooleanSupplier bs, String strWhat) throws Exception
	{
		// Polls every 100 ms for at most 300 tries, so a condition gets about 30 seconds before
		// the AssertionError names strWhat.
		for (int n = 0; n < 300; n++)
		{
			if (bs.getAsBoolean())
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("Timed out waiting for " + strWhat);
	}

	static String title(Window w)
	{
		// Only a Dialog or Frame has a title; any other Window gives null, which never equals a
		// title in window.
		return w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
	}

	public static Window window(String strTitle) throws Exception
	{
		// A one-element array lets the lambda keep what it finds. If several showing windows share
		// the title, the last one in getWindows order wins.
		Window[] aw = new Window[1];
		waitFor(() ->
		{
			for (Window w : Window.getWindows())
			{
				if (w.isShowing() && strTitle.equals(title(w)))
					aw[0] = w;
			}
			return aw[0] != null;
		}, strTitle);
		return aw[0];
	}

	public static <T extends Component> List<T> find(Container c, Class<T> cls)
	{
		List<T> al = new ArrayList<>();
		// Depth-first: a match is added before its descendants, and a match that is itself a
		// Container is still searched.
		for (Component cmp : c.getComponents())
		{
			if (cls.isInstance(cmp))
				al.add(cls.cast(cmp));
			if (cmp instanceof Container)
				al.addAll(find((Container) cmp, cls));
		}
		return al;
	}

	public static JButton button(Container c, String strStart)
	{
		// Matches by prefix, so "Stop" would find "Stop sync". Throws NoSuchElementException when
		// no button matches.
		return find(c, JButton.class).stream().filter(b -> b.getText() != null && b.getText().startsWith(strStart)).findFirst().orElseThrow();
	}

	public static List<String> labels(Container c)
	{
		return find(c, JLabel.class).stream().map(l -> String.valueOf(l.getText())).toList();
	}

	public static void click(AbstractButton b)
	{
		// Queues doClick on the event thread and returns at once, so a click that opens a modal
		// dialog does not block the test.
		SwingUtilities.invokeLater(b::doClick);
	}

	/**
	 * Clicks a button of the modal message or question with that title and returns its text.
	 */
	public static String answer(String strTitle, String strButton) throws Exception
	{
		Window w = window(strTitle);
		JOptionPane pane = find((Container) w, JOptionPane.class).get(0);
		click(button(pane, strButton));
		waitFor(() -> !w.isShowing(), "closing " + strTitle);
		return String.valueOf(pane.getMessage());
	}
}
