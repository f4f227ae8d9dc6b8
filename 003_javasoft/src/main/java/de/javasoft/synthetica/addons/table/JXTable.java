/*
 * A SwingX table whose constructors all pass their arguments unchanged to the superclass. Its one
 * change is the default header, a JXTableHeader from this package, so the columns are drawn by
 * ColumnHeaderRenderer.
 */
package de.javasoft.synthetica.addons.table;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class JXTable extends org.jdesktop.swingx.JXTable {

	public JXTable() {
		super();
	}

	public JXTable(TableModel dm) {
		super(dm);
	}

	public JXTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}

	public JXTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
	}

	public JXTable(int numRows, int numColumns) {
		super(numRows, numColumns);
	}

	public JXTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}

	public JXTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	protected JTableHeader createDefaultTableHeader(){
		// The header is built on the table's own column model field, so the header and the table
		// share the same columns.
		return new JXTableHeader(columnModel);
	}
}
