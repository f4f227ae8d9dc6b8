/*
 * Paints separators for the Simple2D look and feel. The background is drawn only for separators
 * inside a popup menu, as a light grey line with a white line directly below it. The border is
 * empty. The foreground is a translucent dark line with a white highlight one unit beside it. Each
 * painting method works between prepareGraphics2D and restoreGraphics2D, so any new early return
 * must still restore the graphics. For toolbar separators, painting the foreground also re-applies
 * the style's separator size, scaled by getScale().
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.plaf.synth.SynthContext;

public class SeparatorPainter extends de.javasoft.plaf.synthetica.painter.SeparatorPainter {

	@Override
	public void paintSeparatorBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
		Component  c = ctx.getComponent();
		// Matches a separator whose parent is a popup menu, or that is itself a
		// JPopupMenu.Separator; any other separator gets no background at all.
		if (c.getParent() instanceof JPopupMenu || c instanceof JPopupMenu.Separator) {
			Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, false);
			//draw #E7E7E7 line
			g2D.setPaint(new Color(0xE7E7E7));
			// Both lines run from x to x + w with end offset -1 so they stay inside the width; the
			// white one sits at y offset 4, one below the grey one at 3.
			g2D.draw(createShape(calcRelativePos(g2D, x, 0), calcRelativePos(g2D, y, 3), calcRelativePos(g2D, x + w, -1), calcRelativePos(g2D, y, 3)));
			//draw white line
			g2D.setPaint(new Color(0xffffff));
			g2D.draw(createShape(calcRelativePos(g2D, x, 0), calcRelativePos(g2D, y, 4), calcRelativePos(g2D, x + w, -1), calcRelativePos(g2D, y, 4)));
			restoreGraphics2D(g2D);
		}
	}

	@Override
	public void paintSeparatorBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {}

	@Override
	public void paintSeparatorForeground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
		JComponent  c = ctx.getComponent();
		Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, false);
		Insets insStyle = ctx.getStyle().getInsets(ctx, null);
		Insets ins      = c.getInsets();
		// Only the component insets beyond the style insets shrink the area. For example,
		// component insets left 4 and right 4 with style insets 1 and 1 give width w - 6 and shift
		// x by 3.
		int width   = w - (ins.left + ins.right - insStyle.left - insStyle.right);
		int height  = h - (ins.top + ins.bottom - insStyle.top - insStyle.bottom);
		x += (ins.left - insStyle.left);
		y += (ins.top - insStyle.top);
		if (orientation == JSeparator.VERTICAL) {
			// Centres the line across its thickness: width 10 gives x += 4.
			x += (width / 2 - 1);
		} else {
			y += (height / 2 - 1);
		}
		Shape line = createShape(calcRelativePos(g2D, x, 0.0f),
								 calcRelativePos(g2D, y, 0.0f),
								 orientation == JSeparator.HORIZONTAL ? calcRelativePos(g2D, x + width, -1.0f) : calcRelativePos(g2D, x, 0.0f),
								 orientation == JSeparator.HORIZONTAL ? calcRelativePos(g2D, y, 0.0f) : calcRelativePos(g2D, y + height, -1.0f));
		//draw translucent dark line
		g2D.setPaint(new Color(0x12000000, true));
		g2D.draw(line);
		// The highlight is offset by 1 below a horizontal line or to the right of a vertical one,
		// which gives the etched look.
		line = createShape(orientation == JSeparator.HORIZONTAL ? calcRelativePos(g2D, x, 0.0f) : calcRelativePos(g2D, x, 1.0f),
						   orientation == JSeparator.HORIZONTAL ? calcRelativePos(g2D, y, 1.0f) : calcRelativePos(g2D, y, 0.0f),
						   orientation == JSeparator.HORIZONTAL ? calcRelativePos(g2D, x + width, -1.0f) : calcRelativePos(g2D, x, 1.0f),
						   orientation == JSeparator.HORIZONTAL ? calcRelativePos(g2D, y, 1.0f) : calcRelativePos(g2D, y + height, -1.0f));
		//draw white line
		g2D.setPaint(new Color(0xaaffffff, true));
		g2D.draw(line);
		// The style value "ToolBar.separatorSize" is scaled and truncated to int, so 10x20 at
		// scale 1.5 becomes 15x30.
		if (c instanceof JToolBar.Separator) {
			Dimension separatorSize = (Dimension)ctx.getStyle().get(ctx, "ToolBar.separatorSize");
			adjustToolBarSeparatorSize((JToolBar.Separator)c, (int)(separatorSize.width * getScale()), (int)(separatorSize.height * getScale()));
		}
		restoreGraphics2D(g2D);
	}

	private Shape createShape(float x1, float y1, float x2, float y2) {
		return new Line2D.Float(x1, y1, x2, y2);
	}
	
}
