package de.javasoft.plaf.synthetica.addons;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.util.List;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * The Synthetica {@link LookAndFeelAddons} for the {@link DateComboBox}
 * component.
 * 
 */
public class DateComboBoxAddon extends AbstractComponentAddon {

  /**
   * Constructs a DateComboBoxAddon.
   */
  public DateComboBoxAddon() {
    // "DateComboBox" is the name this addon is registered under.
    super("DateComboBox");
  }

  /**
   * Adds basic Synthetica defaults to the given DateComboBox defaults list.
   * 
   * @param addon {@link LookAndFeelAddons}
   * @param defaults The defaults list to augment
   */
  @Override
  protected void addBasicDefaults(LookAndFeelAddons addon, List<Object> defaults) {
    // The list holds alternating key and value pairs; here the UI key maps to the base delegate
    // class.
    defaults.add("DateComboBoxUI");
    defaults.add("de.javasoft.plaf.synthetica.datecombobox.DateComboBoxUI");
  }

  /**
   * Adds metal Synthetica defaults to the given DateComboBox defaults list.
   * 
   * @param addon {@link LookAndFeelAddons}
   * @param defaults The defaults list to augment
   */
  @Override
  protected void addMetalDefaults(LookAndFeelAddons addon, List<Object> defaults) {
    // The same UI key maps to a Metal-specific delegate when Metal is the installed look and feel.
    defaults.add("DateComboBoxUI");
    defaults.add("de.javasoft.plaf.synthetica.datecombobox.MetalDateComboBoxUI");
  }

  /**
   * Adds windows Synthetica defaults to the given DateComboBox defaults list.
   * 
   * @param addon {@link LookAndFeelAddons}
   * @param defaults The defaults list to augment
   */
  @Override
  protected void addWindowsDefaults(LookAndFeelAddons addon, List<Object> defaults) {
    // The same UI key maps to a Windows-specific delegate when Windows is the installed look and
    // feel.
    defaults.add("DateComboBoxUI");
    defaults.add("de.javasoft.plaf.synthetica.datecombobox.WindowsDateComboBoxUI");
  }

  /**
   * Both checks test the look and feel installed in UIManager directly, and the addon argument is
   * not used.
   */
  @Override
  protected boolean isWindows(LookAndFeelAddons ignored) {
    return UIManager.getLookAndFeel() instanceof WindowsLookAndFeel;
  }

  @Override
  protected boolean isMetal(LookAndFeelAddons ignored) {
    return UIManager.getLookAndFeel() instanceof MetalLookAndFeel;
  }

}
