// Stand-in for the istad table cell editor that a table model names for its column class.
package istad.swing.jtable;

public class NumberEditor
{
}
