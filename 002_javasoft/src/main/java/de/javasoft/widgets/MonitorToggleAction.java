/*
 * Menu action for one monitor item. Its name is the item's caption, or the item key when no
 * caption is set. Its icon is a swatch of the item's color, and choosing it sets the item's
 * visibility in the model.
 */
package de.javasoft.widgets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class MonitorToggleAction extends AbstractAction
{

	private static final long serialVersionUID = 3588456282246735885L;

	String item;

	final SystemMonitor monitor;

	public MonitorToggleAction(SystemMonitor monitor, String item)
	{
		super();
		
		this.monitor = monitor;
		this.item = item;

		putValue(AbstractAction.NAME, 
				( monitor.captions.get(item) == null ? item : (String) monitor.captions.get(item)));
		putValue(AbstractAction.SMALL_ICON, new ColorIcon(this));
	}

	public void actionPerformed(ActionEvent e)
	{
		// Expects the check-box items that populateMenu creates; the new checked state becomes the
		// item's visibility.
		JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();
		monitor.setItemVisible(item, mi.isSelected());
	}

}
