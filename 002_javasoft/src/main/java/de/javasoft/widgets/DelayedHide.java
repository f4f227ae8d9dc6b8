package de.javasoft.widgets;

/**
 * Waits a second, then releases the monitor unless it was added again or moved meanwhile.
 */
final class DelayedHide extends Thread
{
	final VisibilityListener listener;

	DelayedHide(VisibilityListener listener)
	{
		super();
		this.listener = listener;
	}

	@Override
	public void run()
	{
		try
		{
			// An interrupt only cuts the wait short; the check below still runs.
			sleep(1000);
		}
		catch (InterruptedException e)
		{
			// ignored
		}
		// now check again whether the component was added or moved meanwhile
		if (!listener.added && !listener.moved)
		{
			listener.monitor.getModel().removeMonitor(listener.monitor);
			listener.monitor.shutdown();
		}
	}
}
