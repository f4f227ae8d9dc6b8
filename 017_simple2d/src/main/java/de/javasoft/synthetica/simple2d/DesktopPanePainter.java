/*
 * Fills the desktop with a vertical blue gradient, then lays two translucent white sheens over it.
 * Each sheen is a curved area from one top corner to the opposite bottom corner, closed along the
 * bottom edge, so the two mirror each other.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.plaf.synth.SynthContext;

public class DesktopPanePainter extends de.javasoft.plaf.synthetica.painter.DesktopPanePainter {

    @Override
    public void paintDesktopPaneBackground(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2d = prepareGraphics2D(null, g, x, y, false, false);
        Rectangle2D.Float r = new Rectangle2D.Float(x, y, width, height);
        g2d.setPaint(createLinearGradientPaint(x, y, x, y+height-1, new float[] {0, 0.75f, 1f}, new Color[] {
                new Color(0x80c0ff), new Color(0x4080c0), new Color(0x206099)}));
        g2d.fill(r);

        GeneralPath p = new GeneralPath();
        // The gradient runs diagonally to one fifth of the width, using integer division; width
        // 503 gives 100. It fades from faint white to fully transparent.
        g2d.setPaint(createLinearGradientPaint(x, y, x+(width/5), y+height-1, new float[] {0, 0.33f, 1}, new Color[] {
                new Color(0x17ffffff, true), new Color(0x07ffffff, true), new Color(0x00ffffff, true)}));
        p.moveTo(x, y);
        // The curve's control point sits on the top edge at two thirds of the width; width 300
        // gives x + 199. The path then closes back along the bottom edge.
        p.quadTo(x+(width/1.5f)-1, y, x+width-1, y+height-1);
        p.lineTo(x, y+height-1);
        p.closePath();
        g2d.fill(p);

        p = new GeneralPath();
        // Mirror of the first sheen, starting at the right edge. Here the control point uses width
        // / 3 with integer division.
        g2d.setPaint(createLinearGradientPaint(x+width, y, x+width-(width/5), y+height-1, new float[] {0, 0.33f, 1}, new Color[] {
                new Color(0x17ffffff, true), new Color(0x07ffffff, true), new Color(0x00ffffff, true)}));
        p.moveTo(x+width-1, y);
        p.quadTo(x+(width/3), y, x, y+height-1);
        p.lineTo(x+width-1, y+height-1);
        p.closePath();
        g2d.fill(p);

        restoreGraphics2D(g2d);
    }
}
