package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;

import javax.swing.plaf.synth.SynthContext;

/**
 * The base of a theme's internal frame painter.
 */
public class InternalFramePainter extends SyntheticaComponentPainter {

    /**
     * Paints what a theme adds to the title pane's background, over the width given; the title
     * pane itself paints the title text and buttons. This base adds nothing.
     */
    protected void paintTitle(SynthContext ctx, Graphics g, int width) {
    }
}
