/*
 * Paints the month area of a month view as a rounded rectangle. It fills the shape with a faint
 * translucent black, then draws its outline with a vertical gradient that is darker at the top,
 * flat along the sides and a bright translucent white at the bottom edge.
 */
package de.javasoft.plaf.synthetica.simple2D;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

public class MonthViewPainter extends de.javasoft.plaf.synthetica.painter.MonthViewPainter
{
	private static final float ARC = 4f;
	
	public void paintMonthViewMonthBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h)
	{
		float arc  = scaleArc(ARC);
		// Gives the share of the height taken by one corner, so the outline's colour changes where
		// the rounded corners end. With an arc of 4 and h=100, markerPos is 0.02 and the stops are
		// 0, 0.02, 0.98 and 1.
		float markerPos = arc / 2f / h;
		
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		Shape fill = createShape(0,0,calcRelativeLength(g2, w, 0),calcRelativeLength(g2, h, 0),arc);
		g2.setPaint(new Color(0x12000000, true));
		g2.fill(subtractStroke(g2, fill));
		restoreGraphics2D(g2);

		Graphics2D g3 = prepareGraphics2D(null, g, x, y, true);
		g3.setPaint(createLinearGradientPaint(0f, 
				                           calcRelativeGradientPos(g3, 0f, 0), 
				                           0f, 
				                           calcRelativeGradientPos(g3, h - 1, 0), 
				                           new float[] {0f, markerPos, 1f - markerPos, 1f},
                                           new Color[] {new Color(0x2F000000, true),
                                                        new Color(0x1F000000, true),
                                                        new Color(0x1F000000, true),
                                                        new Color(0xCCFFFFFF, true)
                                                       })
                         );
		// The unreduced shape is outlined here, not the subtracted one used for the fill.
		g3.draw(fill);
		restoreGraphics2D(g3);
	}


	private Shape createShape(float x, float y, float w, float h, float arc)
	{
        // The arc is used as both the width and the height of each corner.
        return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
	}
}
