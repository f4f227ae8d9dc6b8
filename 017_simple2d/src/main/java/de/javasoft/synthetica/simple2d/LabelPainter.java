/*
 * Leaves label background painting to the inherited painter and overrides border painting with an
 * empty body, so labels get no border from this painter.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Graphics;

import javax.swing.plaf.synth.SynthContext;

public class LabelPainter extends de.javasoft.plaf.synthetica.painter.LabelPainter {
    @Override
    public void paintLabelBackground(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        super.paintLabelBackground(ctx, g, x, y, width, height);
    }

    @Override
    public void paintLabelBorder(SynthContext ctx, Graphics g, int x, int y, int width, int height) {}
}
