/*
 * A SwingX table header whose constructors only delegate to the superclass. It replaces the
 * default header renderer with a ColumnHeaderRenderer.
 */
package de.javasoft.synthetica.addons.table;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class JXTableHeader extends org.jdesktop.swingx.JXTableHeader {

	private static final long serialVersionUID = -6300998769580580533L;

	public JXTableHeader(){
		super();
	}// end JXTableHeader

	public JXTableHeader(TableColumnModel columnModel){
		super(columnModel);
	}// end JXTableHeader
	//####################################################################
	protected TableCellRenderer createDefaultRenderer(){
	  // Each header gets its own renderer, which reads the UIManager keys at the moment the header
	  // builds it.
	  return ColumnHeaderRenderer.createColumnHeaderRenderer();
	}// end createDefaultRenderer
	//####################################################################

}// end JXTableHeader
