/*
 * Supplies the defaults for the SystemMonitor component through the basic hook alone: its delegate
 * class name, colors, grid size, gradient alpha values, and border and spotlight settings. Each
 * collector's line color is keyed by that collector's id, so the monitor and these defaults must
 * agree on those ids.
 */
package de.javasoft.plaf.synthetica.addons;

import de.javasoft.synthetica.addons.systemmonitor.CollectorFactory;

import java.awt.Color;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;

import javax.swing.plaf.ColorUIResource;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * The Synthetica {@link LookAndFeelAddons} for the {@link SystemMonitor}
 * component.
 * 
 */
public class SystemMonitorAddon extends AbstractComponentAddon {

  /**
   * Constructs a SystemMonitorAddon.
   */
  public SystemMonitorAddon() {
    // The "SystemMonitor" name passed up identifies this addon; its defaults come only from the
    // addBasicDefaults override below.
    super("SystemMonitor");
  }

  /**
   * Adds nothing to the inherited uninitialize, so removing this addon behaves exactly as in the
   * superclass.
   */
  @Override
  public void uninitialize(LookAndFeelAddons addon) {
    super.uninitialize(addon);
  }
  
  /**
   * Adds basic Synthetica defaults to the given SystemMonitor defaults list.
   * 
   * @param addon {@link LookAndFeelAddons}
   * @param defaults The defaults list to augment
   */
  @Override
  protected void addBasicDefaults(LookAndFeelAddons addon, List<Object> defaults) {
    // Elements are read as alternating key and value, so one missing or extra element shifts every
    // later pair. Collector keys are built as "Synthetica.systemMonitor." plus the CollectorID id
    // plus ".color", so renaming an id moves its color to another key. The border and spotlight
    // images are stored as resource path strings, not as loaded images.
    defaults.addAll(Arrays.asList(
      "SystemMonitorUI", "de.javasoft.plaf.synthetica.SystemMonitorUI",
      "Synthetica.systemMonitor.foreground.color", new ColorUIResource(Color.GREEN),
      "Synthetica.systemMonitor.background.color", new ColorUIResource(Color.BLACK),
      "Synthetica.systemMonitor.grid.color", new ColorUIResource(48,48,48),
      "Synthetica.systemMonitor.grid.size", new Integer(8),
      "Synthetica.systemMonitor.gradient.start.alpha", new Integer(128),
      "Synthetica.systemMonitor.gradient.end.alpha", new Integer(32),
      "Synthetica.systemMonitor." + CollectorFactory.CollectorID.CPU_USAGE.id + ".color", new ColorUIResource(new Color(0xff3300)),
      "Synthetica.systemMonitor." + CollectorFactory.CollectorID.THREADS.id + ".color", new ColorUIResource(new Color(0xffc000)),
      "Synthetica.systemMonitor." + CollectorFactory.CollectorID.PHYSICAL_MEMORY_USAGE.id + ".color", new ColorUIResource(new Color(0x00e0ff)),
      "Synthetica.systemMonitor." + CollectorFactory.CollectorID.NON_HEAP_MEMORY_USAGE.id + ".color", new ColorUIResource(new Color(0xffff00)),
      "Synthetica.systemMonitor." + CollectorFactory.CollectorID.HEAP_MEMORY_USAGE.id + ".color", new ColorUIResource(new Color(0x33ff00)),
      "Synthetica.systemMonitor.border.image", "/de/javasoft/plaf/synthetica/addons/images/SystemMonitorBorder.png",
      "Synthetica.systemMonitor.border.insets", new Insets(3,3,3,3),
      "Synthetica.systemMonitor.spotlight.image", "/de/javasoft/plaf/synthetica/addons/images/SystemMonitorSpotlight.png",
      "Synthetica.systemMonitor.spotlight.insets", new Insets(20,20,20,20)
    ));
  }




}
