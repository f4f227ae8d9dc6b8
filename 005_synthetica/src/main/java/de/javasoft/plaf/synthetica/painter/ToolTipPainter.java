package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;

import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.SynthContext;

/**
 * The base of a theme's tool tip painter.
 */
public class ToolTipPainter extends SyntheticaComponentPainter {

    /**
     * Fills the tool tip's whole area with its background colour, so the corners outside a rounded
     * shape painted over it show no left-overs.
     */
    protected void prepareBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        g.setColor(ctx.getStyle().getColor(ctx, ColorType.BACKGROUND));
        g.fillRect(x, y, w, h);
    }
}
