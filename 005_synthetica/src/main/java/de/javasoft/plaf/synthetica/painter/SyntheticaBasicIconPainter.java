package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthIcon;

/**
 * An icon that paints itself with Java 2D: paint2D draws into the icon's area, whose origin is
 * 0, 0, less the insets given.
 */
public abstract class SyntheticaBasicIconPainter extends SyntheticaComponentPainter implements SynthIcon {

    private final Insets insets;
    private final int width;
    private final int height;

    /**
     * @param insets space kept free around the painted area, null for none
     */
    protected SyntheticaBasicIconPainter(Insets insets, int width, int height) {
        this.insets = insets == null ? new Insets(0, 0, 0, 0) : insets;
        this.width = width;
        this.height = height;
    }

    public abstract void paint2D(SynthContext context, Graphics2D g2D, float x, float y, float width, float height);

    @Override
    public void paintIcon(SynthContext context, Graphics g, int x, int y, int w, int h) {
        Graphics2D g2d = prepareGraphics2D(context, g, x + insets.left, y + insets.top, true, false);
        paint2D(context, g2d, 0, 0, w - insets.left - insets.right, h - insets.top - insets.bottom);
        restoreGraphics2D(g2d);
    }

    @Override
    public int getIconWidth(SynthContext context) {
        return width;
    }

    @Override
    public int getIconHeight(SynthContext context) {
        return height;
    }
}
