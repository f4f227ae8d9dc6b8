/*
 * A Runnable that holds one snapshot of a label's value and maximum and is queued onto the event
 * thread to set the label's text.
 */
package de.javasoft.widgets;

import javax.swing.JLabel;

final class LabelUpdater implements Runnable
{
	final RepaintThread repaintThread;
	private final JLabel label;

	private final String format;

	private final double value;

	private final double maxValue;

	LabelUpdater(RepaintThread repaintThread, JLabel label, String format, double value, double maxValue)
	{
		this.repaintThread = repaintThread;
		this.label = label;
		this.format = format;
		this.value = value;
		this.maxValue = maxValue;
	}

	public void run()
	{
		// Arguments 1, 2 and 3 are value, maxValue and percent; for example, 256 of 1024 gives
		// 25.0. A maxValue of 0 makes the percent Infinity or NaN.
		label.setText(String.format(format, value, maxValue, value / maxValue * 100));
	}
}
