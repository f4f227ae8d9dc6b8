package de.javasoft.plaf.synthetica.addons;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.plaf.ColorUIResource;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;
import org.jdesktop.swingx.plaf.MonthViewAddon;

/**
 * The Synthetica {@link LookAndFeelAddons} for the {@link DateComboBox}
 * component.
 * 
 * @see MonthViewAddon
 * 
 */
public class DateComboBoxMonthViewAddon extends MonthViewAddon {

  /**
   * Adds basic Synthetica defaults to the given JXMonthView defaults list.
   * 
   * @param defaults The defaults list to augment
   */
  @Override
  protected void addBasicDefaults(LookAndFeelAddons addon, List<Object> defaults) {
    // The month view delegate is registered under its own key, DateComboBoxMonthViewUI. The
    // JXMonthView keys are global defaults: light gray leading and trailing days, and day boxes
    // padded by 3 on both axes.
    defaults.addAll(Arrays.asList(
      "DateComboBoxMonthViewUI", "de.javasoft.plaf.synthetica.MonthViewUI",
      "JXMonthView.leadingDayForeground", new ColorUIResource(Color.LIGHT_GRAY),
      "JXMonthView.trailingDayForeground", new ColorUIResource(Color.LIGHT_GRAY),
      "JXMonthView.boxPaddingX", Integer.valueOf(3),
      "JXMonthView.boxPaddingY", Integer.valueOf(3) 
    ));
  }

}
