/*
 * Paints a SystemMonitor in layers: a border image, a background with a grid anchored at the
 * bottom-right corner, one filled and outlined curve per visible series of the model, and an
 * optional spotlight image. The grid size and the gradient alphas come from UI defaults unless the
 * component supplies its own non-null values.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.synthetica.addons.SystemMonitor;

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

	public static SystemMonitorPainter getInstance(SynthContext sc) {
		SyntheticaComponentPainter instance = instances.get(getPainterClassName(sc, SystemMonitorPainter.class, "Synthetica.SystemMonitorPainter"));
		if (instance == null) {
			instance = getInstance(sc, SystemMonitorPainter.class, "Synthetica.SystemMonitorPainter");
		}
		return (SystemMonitorPainter)instance;
	}

	public void paintSystemMonitorBorder(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		String imagePath = SyntheticaLookAndFeel.getString("Synthetica.systemMonitor.border.image", c);
		Insets sInsets = SyntheticaLookAndFeel.getInsets("Synthetica.systemMonitor.border.insets", c);
		Insets dInsets = sInsets;
		ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);
		imagePainter.drawBorder();
	}

	public void paintSystemMonitorBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		SystemMonitor sm = (SystemMonitor)c;
		// The background is filled unless the "Synthetica.opaque" client property is Boolean
		// false, and a missing property counts as opaque.
		if (sm.getClientProperty("Synthetica.opaque") == null || (Boolean)sm.getClientProperty("Synthetica.opaque") == true) {
			g.setColor(c.getBackground());
			g.fillRect(x, y, w, h);
		}
		int gridSize = SyntheticaLookAndFeel.getInt("Synthetica.systemMonitor.grid.size", sm);
		if (sm.getGridSize() != null) {
			gridSize = sm.getGridSize();
		}
		// Lines start at the right and bottom edges and step back by gridSize while they stay past
		// the left and top edges. For example, x=0, w=100 and size 25 draw columns at 99, 74, 49
		// and 24. A size of 0 or less draws no grid.
		if (gridSize > 0) {
			g.setColor(sm.getGridColor());
			for (int x1=x+w-1; x1>x; x1 -= gridSize) {
				g.drawLine(x1, y, x1, y+h-1);
			}
			for (int y1=y+h-1; y1>y; y1 -= gridSize) {
				g.drawLine(x, y1, x+w-1, y1);
			}
		}
	}

	public void paintSystemMonitorForeground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		SystemMonitor sm = (SystemMonitor)c;
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int gradientStartAlpha = SyntheticaLookAndFeel.getInt("Synthetica.systemMonitor.gradient.start.alpha", sm);
		if (sm.getGradientStartAlpha() != null) {
			gradientStartAlpha = sm.getGradientStartAlpha();
		}
		int gradientEndAlpha = SyntheticaLookAndFeel.getInt("Synthetica.systemMonitor.gradient.end.alpha", sm);
		if (sm.getGradientEndAlpha() != null) {
			gradientEndAlpha = sm.getGradientEndAlpha();
		}
		for (String key : sm.getModel().getIds()) {
			if (!sm.getVisible(key)) {
				continue;
			}
			List<Float> values = sm.getModel().getValues(key);
			int size = values.size();
			int bufferSize = sm.getModel().getBufferSize(key);
			// polygon of the value curve, closed along the bottom edge
			int[] xArr = new int[Math.min(size+2, w+2)];
			int[] yArr = new int[Math.min(size+2, w+2)];
			int xStart = x, yStart = y+h-1;
			int xEnd = x+w-1, yEnd = y+h-1;
			// With fewer samples than pixels and a buffer that is not yet full, the samples sit
			// one pixel apart flush with the right edge, e.g. x=0, w=100 and size 10 put them at
			// 90 to 99.
			if (size < w) {
				if (size < bufferSize) {
					xStart = x+w-size;
					xArr[0] = xStart;
					xArr[size+1] = xEnd;
					for (int i=1; i<=size; i++) {
						xArr[i] = xStart+i-1;
					}
				}
				else {
					// A full buffer with fewer samples than pixels spreads them over the width at
					// x+w*i/size-1, e.g. w=100 and size 4 give 24, 49, 74 and 99. The first point
					// is then moved to the left edge.
					xArr[0] = xStart;
					xArr[size+1] = xEnd;
					for (int i=1; i<=size; i++) {
						xArr[i] = x+w*i/size-1;
					}
					xArr[1] = xStart;
				}
				yArr[0] = yStart;
				yArr[size+1] = yEnd;
				int i = 1;
				for (float value : values) {
					// Each value is a fraction of the height, measured up from the bottom row and
					// clamped so that values of 1 or more stop at the top edge.
					yArr[i++] = Math.max(y+h-1-(int)(value*h), y);
				}
			}
			else {
				xArr[0] = xStart;
				xArr[w+1] = xEnd;
				for (int i=1; i<=w; i++) {
					xArr[i] = x+i-1;
				}
				yArr[0] = yEnd;
				yArr[w+1] = yEnd;
				int i = 1;
				// With at least as many samples as pixels, only the newest w samples are plotted,
				// one per column.
				for (int j=size-w; j<size; j++) {
					yArr[i++] = Math.max(y+h-1-(int)(values.get(j)*h), y);
				}
			}
			Color color = sm.getModel().getColor(key);
			if (color == null) {
				color = sm.getForeground();
			}
			// The series colour, or the foreground when the model gives none, is combined with the
			// two alphas for a top-to-bottom fill gradient. The outline uses the plain colour.
			Color gradientStart = new Color(color.getRed(), color.getGreen(), color.getBlue(), gradientStartAlpha);
			Color gradientEnd = new Color(color.getRed(), color.getGreen(), color.getBlue(), gradientEndAlpha);
			g2.setPaint(new GradientPaint(x, y, gradientStart, x, y+h, gradientEnd));
			g2.fillPolygon(xArr, yArr, xArr.length);
			g2.setColor(color);
			g2.drawPolygon(xArr, yArr, xArr.length);
		}
	}

	public void paintSystemMonitorSpotlight(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		SystemMonitor sm = (SystemMonitor)c;
		if (sm.getSpotlightEnabled()) {
			String imagePath = SyntheticaLookAndFeel.getString("Synthetica.systemMonitor.spotlight.image", sm);
			Insets sInsets = SyntheticaLookAndFeel.getInsets("Synthetica.systemMonitor.spotlight.insets", sm);
			// An area under 100 pixels wide or high shrinks to a square of the smaller side at the
			// top-left and drops the insets, e.g. 80x150 becomes 80x80.
			if (w < 100 || h < 100) {
				w = h = Math.min(w, h);
				sInsets = new Insets(0, 0, 0, 0);
			}
			Insets dInsets = sInsets;
			ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);
			imagePainter.draw();

		}
	}
}
