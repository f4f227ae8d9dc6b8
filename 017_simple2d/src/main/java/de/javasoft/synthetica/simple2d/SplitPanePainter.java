/*
 * Paints the split pane divider as four small square bumps centred along the divider, darker while
 * hovered. It also paints a translucent fill for the divider while it is dragged. Pane background,
 * pane border and divider background are left empty.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.JSplitPane;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class SplitPanePainter extends de.javasoft.plaf.synthetica.painter.SplitPanePainter {

	@Override
	public void paintSplitPaneBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {}

	@Override
	public void paintSplitPaneBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {}

	@Override
	public void paintSplitPaneDividerBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {}

	@Override
	public void paintSplitPaneDragDivider(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
		// Paints directly on the given Graphics without the prepare and restore pair.
		g.setColor(new Color(0x10000000, true));
		g.fillRect(x, y, w, h);
	}

	@Override
	public void paintSplitPaneDividerForeground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
		boolean  hover = (ctx.getComponentState() & SynthConstants.MOUSE_OVER) > 0;
		// Each bump is 3 units with a 6 unit gap, so one bump plus gap is 9. Dividers thinner than
		// 9, compared unscaled, get no grip.
		int size       = 3;
		int margin     = 6;
		int count      = 4;
		int spacing    = size + margin;
		if (((JSplitPane)ctx.getComponent()).getDividerSize() < spacing) {
			return;
		}
		Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, false, false);
		// Length of the grip without a trailing gap: (4*9-6)*scale = 30 at scale 1.
		float totalSize  = (count * spacing - margin) * getScale();
		float bumpSize   = size * getScale();
		// The start is one spacing before the grip because the loop adds spacing before each bump.
		// For a vertical split with w = 100 at scale 1, the start is x + 26 and the bumps sit at x
		// + 35, 44, 53 and 62, spanning x + 35 to x + 65.
		float gripStartX = orientation == JSplitPane.VERTICAL_SPLIT ? x + w / 2 - totalSize / 2f - spacing : x + w / 2 - bumpSize / 2f;
		float gripStartY = orientation == JSplitPane.VERTICAL_SPLIT ? y + h / 2 - bumpSize / 2f : y + h / 2 - totalSize / 2f - spacing;
		//paint bumps
		if (getScale() == 1) {
			// At scale 1 antialiasing is turned off so the squares land on whole pixels.
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		for (int i = 0; i < count; i++) {
			gripStartX += orientation == JSplitPane.VERTICAL_SPLIT ? spacing * getScale() : 0f;
			gripStartY += orientation == JSplitPane.VERTICAL_SPLIT ? 0f : spacing * getScale();
			paintBump(g2D, gripStartX, gripStartY, bumpSize, hover);
		}
		restoreGraphics2D(g2D);
	}
	
	private void paintBump(Graphics2D g2D, float x, float y, float size, boolean hover) {
		float scale = getScale();
		// Inner square is one scale unit smaller than the bump; the remaining unit is the white
		// edge on the south and east sides.
		Shape shape = createShape(x, y, size - scale, size - scale);
		//paint inner
		if (hover) {
			g2D.setPaint(new Color(0xAAAAAA));
		} else {
			g2D.setPaint(new Color(0xD2D2D2));
		}
		g2D.fill(shape);
		//paint shadow south
		shape = createShape(x, y + size - scale, size - scale, scale);
		g2D.setPaint(new Color(0xffffff));
		g2D.fill(shape);
		//paint shadow east
		shape = createShape(x + size - scale, y, scale, size);
		g2D.setPaint(createLinearGradientPaint(x, y, x, y + size - 1, new float[] {0.67f, 0.671f }, new Color[]{new Color(0xffffff), new Color(0xffffff), } ));
		g2D.fill(shape);
	}
	
	/**
	 * Plain rectangle helper for the bump parts.
	 */
	private Shape createShape(float minX, float minY, float w, float h) {
		return new Rectangle2D.Float(minX, minY, w, h);
	}

}
