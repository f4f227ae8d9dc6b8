/*
 * A combo box that shows one date in a formatted editor field and keeps that day selected in a
 * month-view popup. The constructor installs the formats first and then calls setDate. setDate
 * writes the value into the editor, then selects and reveals the same day in the popup. The popup
 * comes in through setPopup and setDate reads it, so it must already be set when setDate runs. The
 * item list holds at most one entry, and the selected index always reads as 0.
 */
package de.javasoft.widgets;

import de.javasoft.plaf.synthetica.addons.DateComboBoxAddon;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxMonthView;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxPopup;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxUI;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

import org.jdesktop.swingx.JXDatePickerFormatter;
import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DateComboBox extends JComboBox
{
	//==============================================
	// Constants
	//==============================================

	private static final long serialVersionUID = -7632254110701579290L;
	/**
	 * Contributed once, when the class loads, so that LookAndFeelAddons can supply the
	 * DateComboBoxUI named by getUIClassID.
	 */
	protected static AbstractComponentAddon addon = new DateComboBoxAddon();
	
	static {
		// contribute the addon once only
		LookAndFeelAddons.contribute(addon);
	}
	
	//==============================================
	// Variables
	//==============================================

	private DateFormat[] formats;
	private DateComboBoxPopup popup;
	
	//==============================================
	// Constructor
	//==============================================

	public DateComboBox()
	{
		// Starts at the current time, as epoch milliseconds boxed into a Long.
		this(new Date().getTime());
	}
	
	public DateComboBox(Long date)
	{
		super();

		// The formatter factory goes in first, so the editor already has a formatter when setDate
		// stores the value.
		setFormat(DateFormat.getDateInstance(DateFormat.MEDIUM));
		setDate(date);
	}

	//==============================================
	// Methods
	//==============================================
	
    public String getUIClassID() {
        return "DateComboBoxUI";
    }
    
    public void updateUI() 
    {
    	// Guarded because the popup may not be set yet when the look and feel changes.
    	if (popup != null)
    		popup.updateUI();
    	
        setUI(LookAndFeelAddons.getUI(this, DateComboBoxUI.class));
    }

    /**
     * Requires a non-null date and a popup that is already set. The start and end of the interval
     * are the same instant, so exactly one day is selected; ensureDateVisible then scrolls the
     * month view to that day.
     */
    public void setDate(Long date)
    {
    	// set the value to be displayed
    	getEditorField().setValue(date);
    	
    	// mark the corresponding date in the month view
    	popup.getMonthView().setSelectionInterval(new Date(date.longValue()), new Date(date.longValue()));
    	
    	((DateComboBoxMonthView) popup.getMonthView()).ensureDateVisible();
    	
    	repaint();
    }
    
    public void setFormat(DateFormat format)
    {
    	// Wraps a single format in a one-element array, so both setters go through setFormats.
    	setFormats(new DateFormat[] {format});
    }
    
    public void setFormats(DateFormat[] formats)
    {
    	this.formats = formats;

        // The editor displays its value with these formats through a formatter factory built from
        // the array.
        getEditorField().setFormatterFactory(new DefaultFormatterFactory(new JXDatePickerFormatter(formats)));
    }
    
    public DateFormat[] getFormats()
    {
    	return formats;
    }
    
    private JFormattedTextField getEditorField()
    {
    	// Works only while the UI supplies a JFormattedTextField as the editor component; any
    	// other editor makes this cast throw.
    	return (JFormattedTextField) getEditor().getEditorComponent();
    }
    
	//==============================================
	// Getter/Setter
	//==============================================
    
	// the selected index is always 0 and only a single item is kept
	public void setSelectedIndex(int index) {}
	/**
	 * Paired with the empty setSelectedIndex, so selection changes are ignored.
	 */
	public int getSelectedIndex() { return 0; }
	public void addItem(Object item) 
	{
		// Items after the first are dropped, so the combo box holds only the date value.
		if (getItemCount() == 0)
			super.addItem(item);
	}
 
	public DateComboBoxPopup getPopup() {
		return popup;
	}

	public void setPopup(DateComboBoxPopup popup) {
		this.popup = popup;
	}

}
