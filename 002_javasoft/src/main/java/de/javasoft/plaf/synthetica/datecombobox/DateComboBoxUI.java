/*
 * Synthetica combo box UI for DateComboBox, making the combo non-opaque and building the renderer
 * and editor around its DateComboBoxPopup. The popup is stored on the combo box and reused on a
 * later install through installingUI(). An editor the combo already has is reused too. The display
 * size comes from the selected-date label rather than the calendar.
 */
package de.javasoft.plaf.synthetica.datecombobox;

import de.javasoft.plaf.synthetica.SyntheticaComboBoxUI;
import de.javasoft.synthetica.addons.DateComboBox;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

public class DateComboBoxUI extends SyntheticaComboBoxUI {

	public static ComponentUI createUI(JComponent c) {

		return new DateComboBoxUI();
	}

	@Override
	protected void installDefaults() {

		super.installDefaults();
		comboBox.setOpaque(false);
	}

	@Override
	protected void uninstallDefaults() {

		super.uninstallDefaults();
	}

	@Override
	protected ListCellRenderer createRenderer() {

		return new DateComboBoxRenderer(comboBox, getPopup());
	}

	@Override
	protected ComboBoxEditor createEditor() {

		// An existing editor is kept, so its state survives reinstalling the UI.
		if(comboBox.getEditor() == null)

			return new DateComboBoxEditor((DateComboBox)comboBox, getPopup());

		else

			return comboBox.getEditor();
	}

	@Override
	protected void configureEditor() {

		// Only enabled state, font and the UI's focus listener are applied to the editor.
		editor.setEnabled(comboBox.isEnabled());
		editor.setFont(comboBox.getFont());

		if(focusListener != null)

			editor.addFocusListener(focusListener);
	}

	@Override
	protected ComboPopup createPopup() {

		DateComboBox dcb = (DateComboBox)comboBox;
		// The popup lives on the combo box, so a reinstall reuses it and only tells it the UI is
		// installing.
		if(dcb.getPopup() == null)

			dcb.setPopup(new DateComboBoxPopup(dcb));

		else

			dcb.getPopup().installingUI();

		return dcb.getPopup();
	}

	public DateComboBoxPopup getPopup() {

		// Casts the inherited popup field, which createPopup fills with a DateComboBoxPopup.
		return (DateComboBoxPopup)popup;
	}

	@Override
	public Dimension getMinimumSize(JComponent c) {

		// Marks the cached minimum size stale on every call, so it is recomputed, for example when
		// the date text changes width.
		isMinimumSizeDirty = true;

		return super.getMinimumSize(c);
	}

	@Override
	protected Dimension getDisplaySize() {

		ListCellRenderer renderer = comboBox.getRenderer();
		if(renderer == null)

			return new Dimension(0, 0);

		ComboBoxModel model = comboBox.getModel();

		// Index -1 makes the renderer return the date label, not the month view; the model needs
		// an element at index 0.
		Component c = renderer.getListCellRendererComponent(listBox, 
				model.getElementAt(0), -1, false, false);

		return c.getPreferredSize();
	}
}
