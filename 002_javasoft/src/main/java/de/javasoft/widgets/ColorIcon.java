/*
 * Paints a 16x8 swatch in the color that a monitor item uses, shown as the icon of that item's
 * menu entry.
 */
package de.javasoft.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

final class ColorIcon implements Icon
{
	final MonitorToggleAction action;

	ColorIcon(MonitorToggleAction action)
	{
		this.action = action;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		Color oldColor = g.getColor();
		Color color = action.monitor.getItemColor(action.item);
		// An item without its own color falls back to the monitor's foreground color.
		if (color == null)
			color = action.monitor.getForeground();

		g.setColor(action.monitor.getBackground());
		g.fillRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		g.setColor(color);
		g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		// set transparent
		g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 128));
		// Fills the box again with the item color at alpha 128 over the background fill, which
		// gives a half-tone between the two.
		g.fillRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		g.setColor(oldColor);
	}

	public int getIconWidth()
	{
		return 16;
	}

	public int getIconHeight()
	{
		return 8;
	}
}
