/*
 * Rebuilds the monitor's context menu from the model's current items each time the menu is about
 * to open, so the entries follow items added later.
 */
package de.javasoft.widgets;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class MenuPopupListener implements PopupMenuListener
{
	final SystemMonitor monitor;

	MenuPopupListener(SystemMonitor monitor)
	{
		this.monitor = monitor;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		monitor.populateMenu((JPopupMenu) e.getSource());
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{}

	public void popupMenuCanceled(PopupMenuEvent e)
	{}
}
