// Stand-in for the host's editor window.
package ingen.oasis.quotes2.editor;

public interface IAnyEditor
{
	/**
	 * False when the window would not close.
	 */
	public boolean closeWindow();
}
