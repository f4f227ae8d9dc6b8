/*
 * Checks the painter's graphics helpers on a 20 by 10 transparent ARGB image. prepareGraphics2D
 * moves the origin and hands out a copy, which restoreGraphics2D releases. calcRelativeLength and
 * calcRelativePos turn pixel counts into values whose stroked outline covers whole pixels, and
 * subtractStroke keeps only the inside of an outline. createLinearGradientPaint returns the plain
 * first colour for a gradient of no length.
 */
package de.javasoft.plaf.synthetica.painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SyntheticaComponentPainterTest {

    private final SyntheticaComponentPainter painter = new SyntheticaComponentPainter();
    private final BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);

    /**
     * The image starts at all zero, so any non-zero ARGB value means something was drawn there.
     */
    private boolean set(int x, int y) {
        return image.getRGB(x, y) != 0;
    }

    @Test
    public void relativeLengthsAndPositionsCoverWholePixelsUnderTheStroke() {
        // The origin moves to (2, 1), so a length of 10 must cover columns 2 to 11 and a length of
        // 5 must cover rows 1 to 5.
        Graphics2D g2d = painter.prepareGraphics2D(null, image.getGraphics(), 2, 1, false);
        g2d.setColor(Color.BLACK);
        // an outline of 10 x 5 pixels from 2, 1
        g2d.draw(new Rectangle2D.Float(0, 0, painter.calcRelativeLength(g2d, 10, 0), painter.calcRelativeLength(g2d, 5, 0)));
        // All four corners are set, while the pixels just outside and the first inner pixel (3, 2)
        // stay clear, so the stroke is exactly one pixel wide.
        assertTrue(set(2, 1) && set(11, 1) && set(2, 5) && set(11, 5));
        assertTrue(!set(1, 1) && !set(12, 1) && !set(2, 6) && !set(3, 2));
        // one pixel further in, two pixels smaller
        g2d.draw(new Rectangle2D.Float(painter.calcRelativePos(g2d, 0, 1), painter.calcRelativePos(g2d, 0, 1),
                painter.calcRelativeLength(g2d, 10, -2), painter.calcRelativeLength(g2d, 5, -2)));
        painter.restoreGraphics2D(g2d);
        // The inner outline, at +1 with lengths 10-2 and 5-2, covers columns 3 to 10 and rows 2 to
        // 4; the inside pixel (4, 3) stays clear.
        assertTrue(set(3, 2) && set(10, 4) && !set(4, 3));
    }

    @Test
    public void graphicsCopyLeavesTheCallersGraphicsUntouched() {
        Graphics2D g = image.createGraphics();
        AffineTransform transform = g.getTransform();
        Object antialias = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        Graphics2D g2d = painter.prepareGraphics2D(null, g, 5, 5, true);
        g2d.setColor(Color.RED);
        painter.restoreGraphics2D(g2d);
        // The caller's transform, antialias hint, stroke width of 1 and colour are all unchanged,
        // so the red colour only reached the copy.
        assertEquals(transform, g.getTransform());
        assertEquals(antialias, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        assertEquals(1f, ((java.awt.BasicStroke) g.getStroke()).getLineWidth(), 0f);
        assertTrue(g.getColor() != Color.RED);
    }

    @Test
    public void subtractedStrokeFillsOnlyInsideTheOutline() {
        Graphics2D g2d = painter.prepareGraphics2D(null, image.getGraphics(), 2, 1, false);
        g2d.setColor(Color.BLACK);
        g2d.fill(painter.subtractStroke(g2d, new Rectangle2D.Float(0, 0, painter.calcRelativeLength(g2d, 10, 0), painter.calcRelativeLength(g2d, 5, 0))));
        painter.restoreGraphics2D(g2d);
        // The outline pixels (2, 1) and (11, 5) stay clear, while the inner area from (3, 2) to
        // (10, 4) is filled.
        assertTrue(!set(2, 1) && !set(11, 5) && set(3, 2) && set(10, 4));
    }

    @Test
    public void gradientOfNoLengthIsItsFirstColour() {
        Color[] colors = { Color.RED, Color.BLUE };
        // Start and end are both (0, 5), which LinearGradientPaint rejects, so the first colour
        // itself is expected; with distinct points a real gradient comes back.
        assertEquals(Color.RED, SyntheticaComponentPainter.createLinearGradientPaint(0, 5, 0, 5, new float[] { 0, 1 }, colors));
        assertTrue(SyntheticaComponentPainter.createLinearGradientPaint(0, 0, 0, 5, new float[] { 0, 1 }, colors) instanceof LinearGradientPaint);
    }
}
