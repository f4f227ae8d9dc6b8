/*
 * Paints an internal frame's border as two nested rounded outlines with a stroke twice the scale.
 * Each outline is drawn in a fixed translucent color and then again in the Synthetica background
 * color when one is set. The frame background and title pane border paint nothing. The title pane
 * gets a flat gray fill with the title on top.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthContext;

public class InternalFramePainter extends de.javasoft.plaf.synthetica.painter.InternalFramePainter {

    private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;

    @Override
    public void paintInternalFrameBackground(SynthContext ctx, Graphics g, int x, int y, int width, int height) {}

    @Override
    public void paintInternalFrameBorder(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2d = prepareGraphics2D(ctx, g, x, y, true);
        // The outer outline is translucent black.
        g2d.setPaint(new Color(0x70000000, true));
        Shape roundRect = createShape(0, 0, calcRelativeLength(g2d, width, 0), calcRelativeLength(g2d, height, 0), scaleArc(ARC));
        g2d.draw(roundRect);
        // A null background color skips the second pass, leaving only the fixed colors.
        Color c = getSyntheticaBackgroundColor(ctx.getComponent());
        if(c != null) {
            g2d.setPaint(c);
            g2d.draw(roundRect);
        }

        // Shifts the origin by one relative unit so the inner outline sits inside the outer one.
        // The negated translate after drawing undoes this shift with the same values.
        g2d.translate(calcRelativePos(g2d, x, 1), calcRelativePos(g2d, y, 1));
        g2d.setPaint(new Color(0xf0fafafa, true));
        roundRect = createShape(0, 0, calcRelativeLength(g2d, width, -2), calcRelativeLength(g2d, height, -2), calcRelativeArc(g2d, scaleArc(ARC), -2));
        g2d.draw(roundRect);

        if(c != null) {
            g2d.setPaint(c);
            g2d.draw(roundRect);
        }
        g2d.translate(-calcRelativePos(g2d, x, 1), -calcRelativePos(g2d, y, 1));
        restoreGraphics2D(g2d);
    }

    @Override
    public void paintInternalFrameTitlePaneBackground(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        g.setColor(new Color(0xe7e7e7));
        g.fillRect(x, y, width, height);
        // Called after the fill so the title is painted over the gray.
        paintTitle(ctx, g, width);
    }

    @Override
    public void paintInternalFrameTitlePaneBorder(SynthContext ctx, Graphics g, int x, int y, int width, int height) {}

    @Override
    protected BasicStroke createStroke(SynthContext ctx) {
        // Stroke width is twice the current scale, for example 2 at scale 1.
        return new BasicStroke(2*getScale());
    }

    private Shape createShape(float x, float y, float width, float height, float arc) {
        return new RoundRectangle2D.Float(x, y, width, height, arc, arc);
    }

    @Override
    public Insets getCacheScaleInsets(SynthContext ctx, String key) {
        // The cast truncates the scaled arc, so 7.5 gives insets of 7 on every side.
        int arc = (int)scaleArc(ARC);
        return new Insets(arc, arc, arc, arc);
    }

    /**
     * Delegates unchanged to the inherited hash.
     */
    @Override
    public int getCacheHash(SynthContext ctx, int width, int height, int info, String key) {
        return super.getCacheHash(ctx, width, height, info, key);
    }

}
