package de.javasoft.sysmon.widget;

import de.javasoft.plaf.synthetica.addons.DateComboBoxAddon;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxMonthView;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxPopup;
import de.javasoft.plaf.synthetica.datecombobox.DateComboBoxUI;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

import org.jdesktop.swingx.calendar.DatePickerFormatter;
import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Container class for a date popup field
 * 
 */
public class DateComboBox extends JComboBox {

  private static final long      serialVersionUID = -7632254110701579290L;
  /**
   * the parsing formats
   */
  private DateFormat[]           formats;
  /**
   * the popup
   */
  private DateComboBoxPopup      popup;
  // add addon
  protected static AbstractComponentAddon addon = new DateComboBoxAddon();
  static {
      LookAndFeelAddons.contribute(addon);
  }
  /**
   * Constructs a date field for the current date
   * 
   */
  public DateComboBox() {
    // Passes the current time as milliseconds since the epoch.
    this(Long.valueOf(new Date().getTime()));
  }

  /**
   * Constructs a field for <code>initValue</code> and default format
   * 
   * @param initValue
   */
  public DateComboBox(Long initValue) {
    // The formatter must be installed before setDate so the editor field can render the value.
    this.setFormat(DateFormat.getDateInstance(DateFormat.MEDIUM));
    this.setDate(initValue);
  }

  /**
   * @see JComponent#getUIClassID
   * @see UIDefaults#getUI
   */
  public String getUIClassID() {
    return "DateComboBoxUI";
  }
  
  public void updateUI() {
    // The popup is updated explicitly; it stays null until setPopup has been called.
    if (popup != null)
      popup.updateUI();
    setUI(LookAndFeelAddons.getUI(this, DateComboBoxUI.class));
  }

  /**
   * Sets the date to display.
   * 
   * @param date
   *          the date to display
   */
  public void setDate(Long date) {
    // The date is in epoch milliseconds and must not be null, since it is unboxed below.
    this.getEditorField().setValue(date);
    
    // Using the same instant as start and end selects a single day in the month view.
    this.popup.getMonthView().setSelectionInterval(new Date(date.longValue()), new Date(date.longValue()));
    ((DateComboBoxMonthView)this.popup.getMonthView()).ensureDateVisible();
    
    repaint();
  }

  /**
   * Sets the format to use for parsing.
   * 
   * @param format
   *          the format to use
   */
  public void setFormat(DateFormat format) {
    this.setFormats(new DateFormat[] { format });
  }

  /**
   * Sets the formats to use for parsing.
   * 
   * @param formats
   *          an array of formats to use
   */
  public void setFormats(DateFormat[] formats) {
    this.formats = formats;
    // Stores the array as given, not a copy, and installs a formatter built from these formats.
    this.getEditorField().setFormatterFactory(new DefaultFormatterFactory(new DatePickerFormatter(formats)));
  }

  /**
   * Returns the current time parsing formats.
   * 
   * @return the current time parsing formats.
   */
  public DateFormat[] getFormats() {
    return formats;
  }

  private JFormattedTextField getEditorField() {
    // Requires the combo editor component to be a JFormattedTextField, or the cast throws
    // ClassCastException.
    return (JFormattedTextField) this.getEditor().getEditorComponent();
  }

  public DateComboBoxPopup getPopup() {
    return popup;
  }

  public void setPopup(DateComboBoxPopup popup) {
    this.popup = popup;
  }
  
  /**
   * Index selection does nothing: the box shows one date, not a choice from a list.
   */
  public void setSelectedIndex(int index) {
  }
  
  public int getSelectedIndex() {
    // Always reports index 0, whatever the item count.
    return 0;
  }
  
  public void addItem(Object anObject) {
    // Only the first item is kept; later additions are ignored.
    if (this.getItemCount() == 0) super.addItem(anObject);
  }
}
