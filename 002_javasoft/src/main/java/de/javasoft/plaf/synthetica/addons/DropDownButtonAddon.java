/*
 * Registers the Synthetica DropDownButtonUI class name as the basic default, giving the drop-down
 * button its Synthetica delegate.
 */
package de.javasoft.plaf.synthetica.addons;

import java.util.List;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DropDownButtonAddon extends AbstractComponentAddon {

  public DropDownButtonAddon() {
    super("DropDownButton");
  }

  @Override
  protected void addBasicDefaults(LookAndFeelAddons addon, List<Object> defaults) {
    // The list holds alternating keys and values, so the key must come right before its class
    // name.
    defaults.add("DropDownButtonUI");
    defaults.add("de.javasoft.plaf.synthetica.DropDownButtonUI");
  }

  
}
