package de.javasoft.widgets;

import javax.swing.JTabbedPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Ties the repaint thread and the model registration to whether the monitor is in the component
 * hierarchy.
 */
class VisibilityListener implements AncestorListener
{

	final SystemMonitor monitor;

	boolean moved;
	boolean added;

	VisibilityListener(SystemMonitor monitor)
	{
		this.monitor = monitor;

		moved = false;
		added = false;
	}

	public void ancestorAdded(AncestorEvent event)
	{
		added = true;
		// At most one repaint thread per monitor; it is created on the first add and kept
		// afterwards.
		if (this.monitor.repaintThread == null)
		{
			this.monitor.repaintThread = new RepaintThread(this.monitor);
		}
	}

	// A monitor inside a tool tip is released at once, otherwise it is
	// released delayed, unless the ancestor's parent is a JTabbedPane.
	public void ancestorRemoved(AncestorEvent event)
	{
		// not active -> the monitor stays registered at the model
		if (!monitor.active)
			return;

		// Cleared before DelayedHide starts, so only events after this removal can keep the
		// monitor.
		added = false;
		moved = false;

		SystemMonitor mon = (SystemMonitor) event.getSource();

		// Monitors inside a tool tip are released right away, without the delay.
		if (mon.getParent() instanceof SystemMonitorToolTip)
		{
			mon.getModel().removeMonitor(mon);
			mon.stopRepaintThread();
		}
		else if (!(event.getAncestorParent() instanceof JTabbedPane))
		{
			// Other removals wait a second, so re-adding the monitor meanwhile keeps it
			// registered.
			Thread t = new DelayedHide(this);
			t.setDaemon(true);
			t.start();
		}
	}

	// checked by DelayedHide after its delay
	public void ancestorMoved(AncestorEvent event)
	{
		moved = true;
	}

}
