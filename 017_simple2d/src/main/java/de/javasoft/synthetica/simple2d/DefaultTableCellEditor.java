package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaDefaultTableCellEditor;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Table cell editor with a focus border in the look and feel's focus color.
 */
public class DefaultTableCellEditor extends SyntheticaDefaultTableCellEditor {

    private static final long serialVersionUID = 6049530826156997344L;

	@Override
    protected Border createCellFocusBorder(JTable table) {
		// The cell focus border uses the look and feel's focus color.
		return new SyntheticaDefaultTableCellEditor.CellFocusBorder(SyntheticaSimple2DLookAndFeel.getFocusColor());
    }

	/**
	 * Right-aligned editor for numbers.
	 */
	public static class NumberEditor extends DefaultTableCellEditor {

	    private static final long serialVersionUID = 966057265129092767L;

		/**
		 * Right alignment is set once here. The editor component is cast to JTextField.
		 */
		public NumberEditor() {
			((JTextField)getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
		}
	}
}
