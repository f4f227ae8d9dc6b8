/*
 * Paints the system monitor panel in layers: an image border, a background fill with grid lines,
 * one filled and outlined curve per enabled model key, and an optional spotlight image. The
 * foreground maps each key's buffered values onto the panel's width. While the buffer is still
 * filling, the curve is right-aligned.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.sysmon.widget.SystemMonitorPanel;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

public class SystemMonitorPainter extends SyntheticaAddonsPainter {

	protected SystemMonitorPainter() {
		super();
	}

	public static SystemMonitorPainter getInstance() {
		return getInstance(null);
	}

	public static SystemMonitorPainter getInstance(SynthContext context) {
		SystemMonitorPainter delegate = (SystemMonitorPainter)instances.get(getPainterClassName(context, SystemMonitorPainter.class, "Synthetica.SystemMonitorPainter"));
		return delegate!=null?delegate:(SystemMonitorPainter)getInstance(context, SystemMonitorPainter.class, "Synthetica.SystemMonitorPainter");
	}

	
	public void paintSystemMonitorBorder(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		String image = SyntheticaLookAndFeel.getString("Synthetica.systemMonitor.border.image",c);
		Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.systemMonitor.border.insets",c);
		new ImagePainter(g, x, y, w, h, image, insets, insets, 0, 0).drawBorder();
	}

	public void paintSystemMonitorBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		SystemMonitorPanel panel = (SystemMonitorPanel)c;
		// Fills unless the "Synthetica.opaque" client property is set to false; an absent property
		// counts as opaque.
		if (panel.getClientProperty("Synthetica.opaque") == null || ((Boolean)panel.getClientProperty("Synthetica.opaque")).booleanValue()) {
			g.setColor(c.getBackground());
			g.fillRect(x, y, w, h);
		}
		int gridSize = SyntheticaLookAndFeel.getInt("Synthetica.systemMonitor.grid.size", panel);
		// A non-null getLabelWidth replaces the theme's grid size. A size of 0 or less draws no
		// grid.
		if (panel.getLabelWidth() != null) gridSize = panel.getLabelWidth();
		if (gridSize > 0) {
			g.setColor(panel.getHighlightColor());
			// Lines start at the right and bottom edges and step back by gridSize. The loops stop
			// before x and y, so the left and top edges get no line; for example, x = 0, w = 50
			// and gridSize = 20 give columns 49, 29 and 9.
			for (int col = x+w-1; col > x; col -= gridSize) g.drawLine(col, y, col, y+h-1);
			for (int row = y+h-1; row > y; row -= gridSize) g.drawLine(x, row, x+w-1, row);
		}
	}

	public void paintSystemMonitorForeground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    	SystemMonitorPanel panel = (SystemMonitorPanel)c;
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int fillStartAlpha = SyntheticaLookAndFeel.getInt("Synthetica.systemMonitor.gradient.start.alpha", panel);
		// The theme's start and end alpha values may be replaced by getValueWidth and
		// getValueHeight. They feed new Color, which accepts only 0 to 255.
		if (panel.getValueWidth() != null) fillStartAlpha = panel.getValueWidth();
		int fillEndAlpha = SyntheticaLookAndFeel.getInt("Synthetica.systemMonitor.gradient.end.alpha", panel);
		if (panel.getValueHeight() != null) fillEndAlpha = panel.getValueHeight();
		for (String flag : panel.getModel().getKeys()) {
			if (!panel.isFlag(flag)) continue;
			List<Float> values = panel.getModel().getValues(flag);
			int count = values.size();
			int maxCount = panel.getModel().getBufferSize(flag);
			// Two extra points close the polygon along the bottom edge. The arrays therefore hold
			// count+2 points, or w+2 when there are more values than pixel columns.
			int xPoints[] = new int[Math.min(count+2, w+2)], yPoints[] = new int[Math.min(count+2, w+2)];
			int xStart = x, xEnd = x+w-1, yStart = y+h-1, yEnd = y+h-1;
			if (count < w) {
				// While the buffer is still filling, one value per pixel is placed at the right
				// end; for example, w = 100 and count = 30 put the values at x+70 through x+99.
				if (count < maxCount) {
					xStart += w - count;
					xPoints[0] = xStart;
					xPoints[count+1] = xEnd;
					for (int i = 1; i <= count; i++) xPoints[i] = xStart + i - 1;
				}
				else {
					// A full buffer with fewer values than columns is spread across the whole
					// width. With w = 100 and count = 50, point i sits at x + 2i - 1, giving x+1
					// through x+99. The first point is then pinned to x so the curve reaches the
					// left edge.
					xPoints[0] = xStart;
					xPoints[count+1] = xEnd;
					for (int i = 1; i <= count; i++) xPoints[i] = x + (w * i) / count - 1;
					xPoints[1] = xStart;
				}
				yPoints[0] = yEnd;
				yPoints[count+1] = yEnd;
				int i = 1;
				// A value of 0 lies on the bottom row and 1 on the top row, and the result is
				// clamped to y. For example, y = 0, h = 100 and a value of 0.5 give row 49.
				for (float value : values) yPoints[i++] = Math.max((y+h-1) - (int)(value * h), y);
			}
			else { // buffer wider than the component: draw only the latest values
					xPoints[0] = xStart;
					xPoints[w+1] = xEnd;
					for (int i = 1; i <= w; i++) xPoints[i] = x + i - 1;
					yPoints[0] = yEnd;
					yPoints[w+1] = yEnd;
					int i = 1;
					// Only the last w values are shown, one per column starting at x.
					for (int j = count - w; j < count; j++) yPoints[i++] = Math.max((y+h-1) - (int)(values.get(j) * h), y);
			}
			Color valueColor = panel.getModel().getColor(flag);
			// A key without its own colour uses the panel's foreground.
			if (valueColor == null) valueColor = panel.getForeground();
			Color startColor = new Color(valueColor.getRed(), valueColor.getGreen(), valueColor.getBlue(), fillStartAlpha);
			Color endColor = new Color(valueColor.getRed(), valueColor.getGreen(), valueColor.getBlue(), fillEndAlpha);
			// The fill fades vertically from the start alpha at the top to the end alpha at the
			// bottom. The outline is then drawn over it in the key's colour.
			g2.setPaint(new GradientPaint(x, y, startColor, x, y+h, endColor));
			g2.fillPolygon(xPoints, yPoints, xPoints.length);
			g2.setColor(valueColor);
			g2.drawPolygon(xPoints, yPoints, xPoints.length);
		}
	}

	public void paintSystemMonitorSpotlight(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		SystemMonitorPanel panel = (SystemMonitorPanel)c;
		if (panel.isShowCaptions()) {
			String caption = SyntheticaLookAndFeel.getString("Synthetica.systemMonitor.spotlight.image", panel);
			Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.systemMonitor.spotlight.insets", panel);
			// Below 100 pixels in either direction, the spotlight shrinks to a square of the
			// smaller side at the top-left, without insets; for example, 80 × 200 becomes 80 × 80.
			if (w < 100 || h < 100) {
				w = h = Math.min(w, h);
				insets = new Insets(0,0,0,0);
			}
       		new ImagePainter(g, x, y, w, h, caption, insets, insets, 0, 0).draw();
		}
	}

}
