/*
 * Paints a spinner so it looks like a text field. Fill and outline of the rounded shape are
 * delegated to TextComponentPainter, then a two-ring focus outline is drawn when the component has
 * focus and the "Synthetica.paintFocus" client property, default true, allows it.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthContext;

public class SpinnerPainter extends de.javasoft.plaf.synthetica.painter.SpinnerPainter {
	
	private static final float ARC  = SyntheticaSimple2DLookAndFeel.ARC;
	
	@Override
	public void paintSpinnerBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, true);
		// The background shape is shrunk by subtractStroke so the border drawn afterwards stays
		// visible.
		TextComponentPainter.fill(ctx, subtractStroke(g2D, createShape(0, 0, calcRelativeLength(g2D, w, 0), calcRelativeLength(g2D, h, 0), scaleArc(ARC))), g2D, x, y, w, h);
		restoreGraphics2D(g2D);
	}

	@Override
	public void paintSpinnerBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, true);
		Shape      shape  = createShape(0, 0, calcRelativeLength(g2D, w, 0), calcRelativeLength(g2D, h, 0), scaleArc(ARC));
		TextComponentPainter.draw(ctx, shape, g2D, x, y, w, h);
		//paint focus
		boolean paintFocus = (Boolean)SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", ctx.getComponent(), Boolean.TRUE);
		if (hasFocus(ctx.getComponent()) && paintFocus) {
			g2D.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());
			g2D.draw(shape);
			// Second focus ring is offset by getScale() with size and arc reduced by 2.
			g2D.draw(createShape(getScale(), getScale(), calcRelativeLength(g2D, w, -2), calcRelativeLength(g2D, h, -2), calcRelativeArc(g2D, scaleArc(ARC), -2)));
		}
		restoreGraphics2D(g2D);
	}

	private Shape createShape(float minX, float minY, float width, float height, float arc) {
		return new RoundRectangle2D.Float(minX, minY, width, height, arc, arc);
	}
	
}
