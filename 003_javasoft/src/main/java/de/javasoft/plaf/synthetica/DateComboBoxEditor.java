/*
 * Keeps the combo box's typed date and the month view's selected date in step. On focus loss, on
 * Enter, or on Up/Down while the popup is closed, commit() parses the text and moves the month
 * view selection to that single day if it changed. When the selection does change, a
 * "selectionChanged" action event goes to the combo box's listeners. While the popup is open, key
 * presses go to the month view instead of the text field.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.synthetica.addons.DateComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import org.jdesktop.swingx.calendar.DateSpan;

public class DateComboBoxEditor extends BasicComboBoxEditor{

	private DateComboBox dateComboBox;
	
	public DateComboBoxEditor(DateComboBox dateComboBox){
		this.dateComboBox = dateComboBox;
		// The inner field replaces the default editor component so that its processKeyEvent
		// receives the arrow, Enter and Escape keys.
		editor = new FormattedTextField();
		editor.setBorder(null);
		editor.addFocusListener(this);
	}
	public void setItem(Object o) {
		// Null clears only the text, since calling setValue(null) would also drop the formatter's
		// value.
		if(o != null)
			((JFormattedTextField)editor).setValue(o);
		else
			editor.setText("");
	}

	public Object getItem() {
		return ((JFormattedTextField)editor).getValue();
	}
	
	/**
	 * The popup is hidden before committing, so the action event fires with the popup closed.
	 */
	public void focusLost(FocusEvent evt){
		if(dateComboBox.isPopupVisible())
			dateComboBox.hidePopup();
		if(commit())
			actionPerformed();
	}
	
	/**
	 * Returns true only when the selection actually moved, which lets callers skip firing a
	 * redundant event.
	 */
	boolean commit(){
		Date date = null;
		Object value = ((JFormattedTextField)editor).getValue();
		if(value instanceof Long)
			date = new Date((Long)value);
		else if(value instanceof Date)
			date = (Date)value;
		else if(value == null)
			date = new Date();
		try {
			// Reparsing only when the text differs from the current value formatted with the first
			// format means an unchanged text is never reparsed; a ParseException leaves the
			// previous value in place.
			if(!editor.getText().equals(dateComboBox.getDateFormats()[0].format(date)))
				((JFormattedTextField)editor).commitEdit();
		} catch (ParseException e) {}
		value = ((JFormattedTextField)editor).getValue();
		if(value instanceof Long)
			date = new Date((Long)value);
		else if(value instanceof Date)
			date = (Date)value;
		if(date.equals(dateComboBox.getMonthView().getSelectedDateSpan().getStartAsDate()))
			return false;
		dateComboBox.getMonthView().setSelectedDateSpan(new DateSpan(date, date));
		return true;
	}

	private void actionPerformed(){
		ActionEvent ae = new ActionEvent(dateComboBox, ActionEvent.ACTION_PERFORMED, "selectionChanged");
		for (ActionListener l : dateComboBox.getActionListeners())
			l.actionPerformed(ae);
	}

	private class FormattedTextField extends JFormattedTextField{
		
		FormattedTextField(){
			super();
		}
		
		protected void processKeyEvent(KeyEvent evt){
			boolean popupVisible = dateComboBox.isPopupVisible();
			if((evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_UP) && !popupVisible){
				commit();
				dateComboBox.processKeyEvent(evt);
				DateComboBoxPopup.MonthView monthView = (DateComboBoxPopup.MonthView)dateComboBox.getMonthView();
				// Writes the date the combo box moved to back into the text.
				setItem(monthView.getSelectedDateSpan().getStart());
				monthView.ensureDateVisible();
			} else {
				if((evt.getKeyCode() == KeyEvent.VK_ESCAPE || evt.getKeyCode() == KeyEvent.VK_ENTER) && popupVisible)
					dateComboBox.hidePopup();
				if(popupVisible && evt.getID() == KeyEvent.KEY_PRESSED )
					((DateComboBoxPopup.MonthView)dateComboBox.getMonthView()).processKeyEvent(evt);
				else {
					if(evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getID() == KeyEvent.KEY_PRESSED){
						if(commit())
							actionPerformed();
						// The text is refreshed even when nothing changed, so any unparsable input
						// is replaced by the selected date.
						setItem(dateComboBox.getMonthView().getSelectedDateSpan().getStart());
					}
					super.processKeyEvent(evt);
				}
			}
		}
	}
	
}
