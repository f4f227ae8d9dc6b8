/*
 * Turns a JComboBox into a date picker. The date lives in two places: the editor, a
 * JFormattedTextField holding the time in milliseconds, and the selection of the popup's month
 * view. setDate writes both. getDate reads only the month view, and the text is formatted and
 * parsed with the list set by setDateFormats. The popup must be set through setPopup before any
 * date is set or read. Index selection is disabled and at most one item can be added, so the box
 * never shows a list of entries.
 */
package de.javasoft.synthetica.addons;

import de.javasoft.plaf.synthetica.addons.DateComboBoxAddon;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxMonthView;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxPopup;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxUI;

import java.text.DateFormat;
import java.util.Date;
import java.util.SortedSet;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

import org.jdesktop.swingx.calendar.DatePickerFormatter;
import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

@SuppressWarnings("serial")
public class DateComboBox extends JComboBox {
	private static final long serialVersionUID = -7632254110701579290L;

	public static final String uiClassID = "DateComboBoxUI";
	protected static AbstractComponentAddon addon = new DateComboBoxAddon();
	static {
		LookAndFeelAddons.contribute(addon);
	}
	private DateFormat[] dateFormats;
	private DateComboBoxPopup popup;

	public DateComboBox(){
		this(new Date().getTime());
	}
	public DateComboBox(Date date){
		this(date.getTime());
	}
	/**
	 * setDate dereferences popup, so it must be set by the time the constructor gets here or a
	 * NullPointerException follows; a null date fails the same way when unboxed.
	 */
	public DateComboBox(Long date){
		setDateFormat(DateFormat.getDateInstance(DateFormat.MEDIUM));
		setDate(date);
	}
	public String getUIClassID() { return uiClassID;	}
	public void updateUI() { 
		// Updates the popup first so it matches the new look and feel before the combo's own
		// delegate is replaced.
		if(popup!=null) popup.updateUI();
		setUI(LookAndFeelAddons.getUI(this, DateComboBoxUI.class));
	}
	public void setDate(Date date){
		setDate(date.getTime());
	}
	public void setDate(Long date){
		getDateField().setValue(date);
		// Selects the single day, as a start and end that are the same instant, then scrolls the
		// month view so that day is shown.
		popup.getMonthView().setSelectionInterval(new Date(date), new Date(date));
		((DateComboBoxMonthView)popup.getMonthView()).ensureDateVisible();
		repaint();
	}
	public Date getDate(){
		// Only the earliest selected date counts; with no selection the result is new Date(0), the
		// epoch, not null.
		if(!popup.getMonthView().getSelection().isEmpty()){
			SortedSet<Date> selection = popup.getMonthView().getSelection();
			return selection.first();
		}
		return new Date(0);
	}
	public String getFormattedDate(){
		// Only the first format is used here, even when several are set.
		return dateFormats[0].format(getDate());
	}
	public void setDateFormat(DateFormat df){
		setDateFormats(new DateFormat[]{df});
	}
	public void setDateFormats(DateFormat[] dateFormats){
		this.dateFormats = dateFormats;
		// The formatter gets the whole array, so every format is available to the editor field
		// when text is parsed.
		getDateField().setFormatterFactory(new DefaultFormatterFactory(new DatePickerFormatter(dateFormats)));
	}
	public DateFormat[] getDateFormats(){
		return dateFormats;
	}
	private JFormattedTextField getDateField(){
		// Assumes the editor component is a JFormattedTextField; any other editor fails with
		// ClassCastException.
		return (JFormattedTextField)getEditor().getEditorComponent();
	}
	public DateComboBoxPopup getPopup() {
		return popup;
	}
	public void setPopup(DateComboBoxPopup popup) {
		this.popup = popup;
	}
    /**
     * Does nothing and always reports index 0, so list selection can't change the date.
     */
    public void setSelectedIndex(int index) {
    }
    public int getSelectedIndex() {
        return 0;
    }
    public void addItem(Object o) {
    	// Only the first item is accepted; later calls are ignored once the box holds one.
    	if(getItemCount()==0)
    		super.addItem(o);
    }
}
