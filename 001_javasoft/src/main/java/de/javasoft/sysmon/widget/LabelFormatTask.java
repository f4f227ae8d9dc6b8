/*
 * Sets a label's text from a format string given the value, the maximum and the value as a
 * percentage of the maximum.
 */
package de.javasoft.sysmon.widget;

import javax.swing.JLabel;

final class LabelFormatTask implements Runnable {
    final MonitorUpdater owner;

    private final JLabel     label;
    private final String     format;
    private final double     value, maximum;

    LabelFormatTask(MonitorUpdater updater, JLabel label, String format, double value, double maximum) {
        this.owner = updater;
        this.label = label;
        this.format = format;
        this.value = value;
        this.maximum = maximum;
    }

    public void run() {
        // For example, 256 of 1024 gives 25.0; a maximum of zero gives Infinity or NaN, not an
        // exception.
        label.setText(String.format(format, value, maximum, value / maximum * 100));
    }

}
