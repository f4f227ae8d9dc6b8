/*
 * Paints formatted text fields as rounded shapes, with both methods skipped when paintCheck fails.
 * The background fills the rounded shape after subtractStroke through TextComponentPainter.fill.
 * The border is drawn through TextComponentPainter.draw, then gets a double ring in the focus
 * color when the field is focused and focus painting is allowed.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class FormattedTextFieldPainter extends de.javasoft.plaf.synthetica.painter.FormattedTextFieldPainter {

    private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;

    @Override
    public void paintFormattedTextFieldBackground(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        if(!paintCheck(ctx))
            return;

        Graphics2D g2d = prepareGraphics2D(ctx, g, x, y, true);
        TextComponentPainter.fill(ctx, subtractStroke(g2d, createShape(0, 0, calcRelativeLength(g2d, width, 0), calcRelativeLength(g2d, height, 0), scaleArc(ARC))), g2d, x, y, width, height);
        restoreGraphics2D(g2d);
    }

    @Override
    public void paintFormattedTextFieldBorder(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        if(!paintCheck(ctx))
            return;

        Graphics2D g2d = prepareGraphics2D(ctx, g, x, y, true);
        Shape roundRect = createShape(0, 0, calcRelativeLength(g2d, width, 0), calcRelativeLength(g2d, height, 0), scaleArc(ARC));
        TextComponentPainter.draw(ctx, roundRect, g2d, x, y, width, height);

        // Synthetica.paintFocus defaults to true. Focus is read from the FOCUSED bit of the state
        // mask.
        boolean paintFocus = (Boolean)SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", ctx.getComponent(), true);
        if((ctx.getComponentState() & SynthConstants.FOCUSED) > 0 && paintFocus) {
            g2d.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());
            g2d.draw(roundRect);
            // The second ring is offset by getScale(), two units smaller, with its arc reduced to
            // match.
            roundRect = createShape(getScale(), getScale(), calcRelativeLength(g2d, width, -2), calcRelativeLength(g2d, height, -2), calcRelativeArc(g2d, scaleArc(ARC), -2));
            g2d.draw(roundRect);

        }

        restoreGraphics2D(g2d);
    }

    private Shape createShape(float x, float y, float width, float height, float arc) {
        return new RoundRectangle2D.Float(x, y, width, height, arc, arc);
    }
}
