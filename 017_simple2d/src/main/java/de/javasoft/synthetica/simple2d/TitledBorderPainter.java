/*
 * Draws a titled border as a rounded rectangle stroked with a vertical gradient, then fills the
 * inside with a faint translucent black. Heights below 2 paint nothing.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

/**
 * The <code>TitledBorderPainter</code> class paints the
 * rounded border of a titled border.
 * 
 */
public class TitledBorderPainter extends de.javasoft.plaf.synthetica.painter.TitledBorderPainter {
	
	private static final float	ARC	= SyntheticaSimple2DLookAndFeel.ARC;
	
	/** {@inheritDoc} */
	@Override public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		if(h < 2){
			return;
		}
		Graphics2D g2d	= prepareGraphics2D(null, g, x, y, true);		
		float arc = scaleArc(ARC);
		// Half the arc becomes a fraction of the height. With a scaled arc of 8 and h 40 the
		// offset is 0.1, giving stops 0, 0.1, 0.900001, 0.950002 and 1. The cap at 0.999, the max
		// calls and the tiny additions keep the stops strictly increasing when the arc is large
		// against the height.
		float offset = arc/2f/h;
		offset = Math.min(offset,0.999f);
		Shape shape = createShape(0, 0, calcRelativeLength(g2d, w, 0), calcRelativeLength(g2d, h, 0), arc);
		g2d.setPaint(createLinearGradientPaint(0,calcRelativeGradientPos(g2d, 0, 0),0,calcRelativeGradientPos(g2d, h - 1, 0),
												new float[]{0,		offset,		Math.max(1f-offset,offset) +	0.000001f,	Math.max(1f - offset/2,offset) +	0.000002f, 1},
												new Color[]{new Color(0x4F000000,true),	new Color(0x1F000000,true),	new Color(0x1F000000,true),	new Color(0x80C0C0C0,true),	new Color(0xCCFFFFFF,true)} 
								));
		g2d.draw(shape);
		g2d.setPaint(new Color(0x07000000,true));
		// The inner tint is applied to the shape reduced by subtractStroke.
		g2d.fill(subtractStroke(g2d, shape));
		restoreGraphics2D(g2d);	
	}
	
	private Shape createShape(float x,float y,float w, float h, float arc){
		return new RoundRectangle2D.Float(x,y,w,h,arc,arc);
	}
}
