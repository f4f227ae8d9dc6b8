/*
 * Renders a date combo box: list rows hand back the popup's month view itself, so the dropdown
 * shows a calendar. The display area (index -1) gets a label with the month view's first selected
 * date in the combo's first date format.
 */
package de.javasoft.plaf.synthetica.datecombobox;

import de.javasoft.synthetica.addons.DateComboBox;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.jdesktop.swingx.JXMonthView;

public class DateComboBoxRenderer extends BasicComboBoxRenderer {

	private static final long serialVersionUID = 5894523493751346368L;

	JComboBox comboBox;
	DateComboBoxPopup popup;

	public DateComboBoxRenderer(JComboBox comboBox, DateComboBoxPopup popup) {

		this.comboBox = comboBox;
		this.popup = popup;
		setName("ComboBox.renderer");
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		// Any row index means a popup cell, so the whole calendar component is returned.
		if(index != -1)

			return popup.getMonthView();

		JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// The model element is expected to be a month view with a non-empty selection.
		JXMonthView monthView = (JXMonthView)value;
		String text = ((DateComboBox)comboBox).getDateFormats()[0].format(monthView.getSelection().first());

		label.setText(text);
		// Follows the combo's opacity, which DateComboBoxUI turns off.
		label.setOpaque(comboBox.isOpaque());

		return label;
	}
}
