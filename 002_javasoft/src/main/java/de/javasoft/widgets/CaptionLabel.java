package de.javasoft.widgets;

import javax.swing.JLabel;

final class CaptionLabel extends JLabel
{
	

	private static final long serialVersionUID = -4720079886913206351L;
	final SystemMonitor monitor;
	private final String key;

	CaptionLabel(SystemMonitor monitor, String caption, String key)
	{
		super(caption);
		this.monitor = monitor;
		this.key = key;
		updateUI();
	}

	/**
	 * Reapplies the item color after a look-and-feel change resets the foreground. Without a model
	 * color, the monitor's foreground is used.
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
