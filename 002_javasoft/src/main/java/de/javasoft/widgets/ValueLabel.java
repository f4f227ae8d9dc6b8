package de.javasoft.widgets;

import javax.swing.JLabel;

final class ValueLabel extends JLabel
{
	private static final long serialVersionUID = 8576091583872363920L;
	final SystemMonitor monitor;
	private final String key;

	ValueLabel(SystemMonitor monitor, String key)
	{
		this.monitor = monitor;
		this.key = key;
		updateUI();
	}

	/**
	 * Reapplies the item color after a UI change, or the monitor's foreground when there is none.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();
		// The label constructor calls this before monitor is set; the constructor calls it again.
		if (monitor != null)
			setForeground(monitor.getItemColor(key) == null ? monitor.getForeground()
				: monitor.getItemColor(key));
	}
}
