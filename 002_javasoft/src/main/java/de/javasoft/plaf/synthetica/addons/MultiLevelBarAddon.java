/*
 * Registers the Synthetica MultiLevelBarUI class name as the basic default, giving the multi-level
 * bar its Synthetica delegate.
 */
package de.javasoft.plaf.synthetica.addons;

import java.util.List;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class MultiLevelBarAddon extends AbstractComponentAddon {

  public MultiLevelBarAddon() {
    super("MultiLevelBar");
  }

  @Override
  protected void addBasicDefaults(LookAndFeelAddons addon, List<Object> defaults) {
    // The list holds alternating keys and values, so the key must come right before its class
    // name.
    defaults.add("MultiLevelBarUI");
    defaults.add("de.javasoft.plaf.synthetica.MultiLevelBarUI");
  }

}
