/*
 * Fills the editor pane background with a plain rectangle through TextComponentPainter.fill and
 * paints no border at all.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.plaf.synth.SynthContext;

public class EditorPanePainter extends de.javasoft.plaf.synthetica.painter.EditorPanePainter {
    @Override
    public void paintEditorPaneBackground(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        // A zero-width BasicStroke is passed for this preparation.
        Graphics2D g2d = prepareGraphics2D(ctx, g, x, y, false, true, new BasicStroke(0));
        TextComponentPainter.fill(ctx, createShape(0, 0, calcRelativeLength(g2d, width, 0), calcRelativeLength(g2d, height, 0)), g2d, x, y, width, height);
        restoreGraphics2D(g2d);
    }

    @Override
    public void paintEditorPaneBorder(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
    }

    private Shape createShape(float x, float y, float width, float height) {
        return new Rectangle2D.Float(x, y, width, height);
    }

    /**
     * Adds 4 to the top of the inherited cache scale insets, changing the returned Insets object
     * in place.
     */
    @Override
    public Insets getCacheScaleInsets(SynthContext ctx, String key) {
        Insets i = super.getCacheScaleInsets(ctx, key);
        i.top += 4;
        return i;
    }
}
