/*
 * Keeps a date combo box's text field in step with the popup month view's selected date. Typed
 * text is parsed with the combo's date formats, and commit() copies the parsed date into the month
 * view selection, reporting whether it changed. When focus is lost or Enter is pressed after a
 * change, a "selectionChanged" action is sent to the combo's listeners. While the popup is open,
 * key presses go to the month view; Up/Down with the popup closed are passed to the combo box
 * itself.
 */
package de.javasoft.plaf.synthetica.datecombobox;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import de.javasoft.synthetica.addons.DateComboBox;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.metal.MetalComboBoxEditor;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.DefaultFormatterFactory;

import org.jdesktop.swingx.calendar.DatePickerFormatter;

public class DateComboBoxEditor extends BasicComboBoxEditor.UIResource {

	private DateComboBox dateComboBox;
	private DateComboBoxPopup popup;

	@SuppressWarnings("serial")
	public DateComboBoxEditor(DateComboBox dateComboBox, DateComboBoxPopup popup) {

		this.dateComboBox = dateComboBox;
		this.popup = popup;

		// The inherited editor field is replaced by a formatted field whose formatter is built
		// from all of the combo's date formats.
		editor = new FormattedTextField();
		editor.putClientProperty("Synthetica.opaque", false);
		((FormattedTextField)editor).setFormatterFactory(new DefaultFormatterFactory(new DatePickerFormatter(dateComboBox.getDateFormats())));

		// Seeds the text only when something is selected, since first() needs a non-empty
		// selection.
		if(!popup.getMonthView().getSelection().isEmpty())

			dateComboBox.configureEditor(this, popup.getMonthView().getSelection().first());

		editor.setBorder(new EmptyBorder(0,0,0,0));

		// Metal borrows the border of a stock Metal combo editor; Windows and every other look and
		// feel keep the empty border.
		if(UIManager.getLookAndFeel() instanceof MetalLookAndFeel)

			editor.setBorder(((JComponent)new MetalComboBoxEditor().getEditorComponent()).getBorder());

		else if(UIManager.getLookAndFeel() instanceof WindowsLookAndFeel)

			editor.setBorder(new EmptyBorder(0,0,0,0));

		// Registering this editor as focus listener is what makes focusLost below commit typed
		// text.
		editor.addFocusListener(this);
		editor.setName("ComboBox.textField");
	}

	@Override
	public void setItem(Object o) {

		// Month views arrive as items, so they are turned into their calendar's Date before being
		// shown.
		if(o instanceof DateComboBoxMonthView)

			o = ((DateComboBoxMonthView)o).getCalendar().getTime();

		// A null item clears the text instead of setting a null value.
		if(o != null)

			((JFormattedTextField)editor).setValue(o);

		else

			editor.setText("");
	}

	@Override
	public Object getItem() {

		return ((JFormattedTextField)editor).getValue();
	}

	@Override
	public void focusLost(FocusEvent evt) {

		if(dateComboBox.isPopupVisible())

			dateComboBox.hidePopup();

		// Listeners are told only when commit actually changed the selection.
		if(commit())

			actionPerformed();


	}

	/**
	 * Returns true only when the month view selection was set to a date that differs from its
	 * current first date.
	 */
	boolean commit() {

		Date date = null;

		Object value = ((JFormattedTextField)editor).getValue();
		if(value instanceof Long)

			date = new Date((Long)value);

		else if(value instanceof Date)

			date = (Date)value;

		else if(value == null)

			date = new Date();

		try {

			// Parses only if the text differs from the current value in the first format;
			// unchanged text skips the parse.
			if(!editor.getText().equals(dateComboBox.getDateFormats()[0].format(date)))

				((JFormattedTextField)editor).commitEdit();

		} catch (ParseException e) {

			// unparseable text keeps the previous value
		}

		// Re-reads the value, which commitEdit may have replaced.
		value = ((JFormattedTextField)editor).getValue();
		if(value instanceof Long)

			date = new Date((Long)value);

		else if(value instanceof Date)

			date = (Date)value;

		// An unchanged date returns false; an empty selection always counts as a change.
		if(!popup.getMonthView().getSelection().isEmpty() && date.equals(popup.getMonthView().getSelection().first()))

			return false;

		// Selects a single day, the date as both start and end.
		popup.getMonthView().setSelectionInterval(date, date);
		return true;
	}

	private void actionPerformed() {

		// The combo box is the event source and each listener is called directly in turn.
		ActionEvent ae = new ActionEvent(dateComboBox, ActionEvent.ACTION_PERFORMED, "selectionChanged");
		for(ActionListener l : dateComboBox.getActionListeners())

			l.actionPerformed(ae);
	}

	/**
	 * Under Metal both preferred and minimum heights grow by 4 pixels, e.g. 20 becomes 24.
	 */
	private class FormattedTextField extends JFormattedTextField {

		private static final long serialVersionUID = 1888278314272092430L;

		@Override
		public Dimension getPreferredSize() {

			Dimension pref = super.getPreferredSize();

			if(UIManager.getLookAndFeel() instanceof MetalLookAndFeel)

				pref.height += 4;

			return pref;
		}

		@Override
		public Dimension getMinimumSize() {

			Dimension min = super.getMinimumSize();

			if(UIManager.getLookAndFeel() instanceof MetalLookAndFeel)

				min.height += 4;

			return min;
		}

		@Override
		protected void processKeyEvent(KeyEvent evt) {

			// Read before Escape/Enter may hide the popup, so that same press still goes to the
			// month view below.
			boolean popupVisible = dateComboBox.isPopupVisible();

			if(evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) {

				if(!popupVisible) {

					// Commits typed text first so the combo's Up/Down step starts from it; the new
					// selection is then shown and scrolled into view, and the text field never
					// sees the key.
					commit();
					dateComboBox.processKeyEvent(evt);
					DateComboBoxMonthView monthView = (DateComboBoxMonthView)popup.getMonthView();
					setItem(monthView.getSelection().first());
					monthView.ensureDateVisible();

					return;
				}
			}

			if(evt.getKeyCode() == KeyEvent.VK_ESCAPE || evt.getKeyCode() == KeyEvent.VK_ENTER) {

				if(popupVisible)

					dateComboBox.hidePopup();
			}

			// Only KEY_PRESSED events go to the open month view; typed and released events still
			// reach the text field.
			if(popupVisible && evt.getID() == KeyEvent.KEY_PRESSED) {

				((DateComboBoxMonthView)popup.getMonthView()).processKeyEvent(evt);

			} else {

				// Enter with the popup closed commits, notifies on change, then reformats the text
				// from the selection.
				if(evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getID() == KeyEvent.KEY_PRESSED) {

					if(commit())

						actionPerformed();

					setItem(popup.getMonthView().getSelection().first());
				}

				super.processKeyEvent(evt);
			}
		}
	}
}
