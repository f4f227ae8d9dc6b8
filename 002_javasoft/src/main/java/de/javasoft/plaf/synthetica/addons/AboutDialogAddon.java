/*
 * Registers the Synthetica AboutDialogUI class name as the basic default, giving the About dialog
 * its Synthetica delegate.
 */
package de.javasoft.plaf.synthetica.addons;

import java.util.List;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class AboutDialogAddon extends AbstractComponentAddon {

  public AboutDialogAddon() {
    super("AboutDialog");
  }

  @Override
  protected void addBasicDefaults(LookAndFeelAddons addon, List<Object> defaults) {
    // The list holds alternating keys and values, so the key must come right before its class
    // name.
    defaults.add("AboutDialogUI");
    defaults.add("de.javasoft.plaf.synthetica.AboutDialogUI");
  }

}
