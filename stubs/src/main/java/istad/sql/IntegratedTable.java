// Stand-in for the istad table component: a JTable in a scroll pane.
package istad.sql;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class IntegratedTable extends JScrollPane
{
	JTable table = new JTable();

	public IntegratedTable()
	{
		setViewportView(table);
	}

	public void setModel(TableModel model)
	{
		table.setModel(model);
	}
}
