package de.javasoft.widgets;

import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Daemon thread that starts itself and, every interval milliseconds, repaints the monitor and
 * refreshes its labels until interrupted.
 */
class RepaintThread extends Thread
{

	final SystemMonitor monitor;

	public RepaintThread(SystemMonitor monitor)
	{
		super();
		
		this.monitor = monitor;
		
		setDaemon(true);
		setName("SystemMonitor RepaintThread " + monitor.interval);
		
		// Started last, so the monitor field is already assigned when run() reads it.
		start();
	}

	private void repaintLabels()
	{
		// addLabel puts into the same map on the event thread, under the same lock.
		synchronized (monitor.labels)
		{
			Iterator<String> it = monitor.labels.keySet().iterator();

			while (it.hasNext())
			{
				String id = it.next();
			
				repaintLabel(id);
			}
		}
	}

	/**
	 * Update the label with the matching <code>id</code>.
	 * 
	 * @param id Id of the label to change
	 */
	private void repaintLabel(final String id)
	{
		final JLabel label = (JLabel) monitor.labels.get(id);
		// Turns placeholders into positional indexes for String.format. For example, "%{value}.1f"
		// becomes "%1$.1f".
		String format = ((String) label.getClientProperty("format")).replace("{value}","1$").replace("{maxValue}","2$").replace("{percentValue}","3$");
		double value = monitor.model.getValue(id);
		double maxValue = monitor.model.getMaxValue(id);
		
		// Values are read on this thread, but the label text is set on the event dispatch thread.
		SwingUtilities.invokeLater(new LabelUpdater(this, label, format, value, maxValue));
	}

	@Override
	public void run()
	{
		while (!this.isInterrupted())
		{
			try
			{
				monitor.repaint();
				repaintLabels();

				sleep(monitor.interval);
			}
			catch (InterruptedException ex)
			{
				// sleep clears the interrupt flag when it throws; setting the flag again ends the
				// loop.
				interrupt();
			}
		}
	}
	
}
