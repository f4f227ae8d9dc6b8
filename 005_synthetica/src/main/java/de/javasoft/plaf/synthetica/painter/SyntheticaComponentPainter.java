package de.javasoft.plaf.synthetica.painter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

/**
 * The base of the 2D painters. They paint on a copy of the graphics, translated to the painted
 * area and shifted by half the stroke width, so that an outline drawn around 0,0 and a relative
 * length covers whole pixels; lengths, positions and arcs are given in pixels at scale 1.
 */
public class SyntheticaComponentPainter extends SynthPainter {

    /**
     * This core paints at scale 1.
     */
    protected float getScale() {
        return 1f;
    }

    protected float scaleArc(float arc) {
        return arc * getScale();
    }

    /**
     * The stroke of prepareGraphics2D: one pixel at scale 1.
     */
    protected BasicStroke createStroke(SynthContext ctx) {
        return new BasicStroke(getScale());
    }

    protected Graphics2D prepareGraphics2D(SynthContext ctx, Graphics g, int x, int y, boolean antiAlias) {
        return prepareGraphics2D(ctx, g, x, y, antiAlias, true);
    }

    protected Graphics2D prepareGraphics2D(SynthContext ctx, Graphics g, int x, int y, boolean antiAlias, boolean strokeOffset) {
        return prepareGraphics2D(ctx, g, x, y, antiAlias, strokeOffset, createStroke(ctx));
    }

    /**
     * A copy of g with the stroke and antialiasing set, translated to x, y and, with strokeOffset,
     * by half the stroke width more. The caller's g is left as it was; restoreGraphics2D ends the
     * copy.
     */
    protected Graphics2D prepareGraphics2D(SynthContext ctx, Graphics g, int x, int y, boolean antiAlias, boolean strokeOffset, BasicStroke stroke) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
        g2d.setStroke(stroke);
        float offset = strokeOffset ? stroke.getLineWidth() / 2f : 0f;
        g2d.translate(x + offset, y + offset);
        return g2d;
    }

    protected void restoreGraphics2D(Graphics2D g2d) {
        g2d.dispose();
    }

    private static float strokeWidth(Graphics2D g2d) {
        Stroke stroke = g2d.getStroke();
        return stroke instanceof BasicStroke ? ((BasicStroke) stroke).getLineWidth() : 0f;
    }

    /**
     * A length of length pixels plus delta scaled pixels, less the stroke width: an outline of that
     * length covers exactly those pixels. For example 20 with delta -2 under a 1 pixel stroke is 17.
     */
    protected float calcRelativeLength(Graphics2D g2d, float length, float delta) {
        return length + delta * getScale() - strokeWidth(g2d);
    }

    /**
     * A position pos plus delta scaled pixels.
     */
    protected float calcRelativePos(Graphics2D g2d, float pos, float delta) {
        return pos + delta * getScale();
    }

    /**
     * The position of pixel pos (plus delta scaled pixels) for a gradient, which starts at a pixel's
     * edge where outlines run through its middle.
     */
    protected float calcRelativeGradientPos(Graphics2D g2d, float pos, float delta) {
        return pos + delta * getScale() - strokeWidth(g2d) / 2f;
    }

    /**
     * An arc grown by delta scaled pixels, for a shape that many pixels larger; never below 0.
     */
    protected float calcRelativeArc(Graphics2D g2d, float arc, float delta) {
        return Math.max(0f, arc + delta * getScale());
    }

    /**
     * The shape less its outline under the current stroke: what a fill may cover inside a border.
     */
    protected Shape subtractStroke(Graphics2D g2d, Shape shape) {
        Area area = new Area(shape);
        area.subtract(new Area(g2d.getStroke().createStrokedShape(shape)));
        return area;
    }

    public static Paint createLinearGradientPaint(float x1, float y1, float x2, float y2, float[] fractions, Color[] colors) {
        return SyntheticaLookAndFeel.createLinearGradientPaint(x1, y1, x2, y2, fractions, colors);
    }

    /**
     * The colour blended with a program's background colour; with no such background, the colour
     * itself.
     */
    public static Color blend(Color color, Color background, Synthetica2DUtils.BlendMode mode) {
        if (background == null) {
            return color;
        }
        return new Color(color.getRed() * background.getRed() / 255, color.getGreen() * background.getGreen() / 255,
                color.getBlue() * background.getBlue() / 255, color.getAlpha());
    }

    /**
     * The background the program gave the component, or null where it has the look and feel's.
     */
    public static Color getSyntheticaBackgroundColor(JComponent c) {
        Color background = c.getBackground();
        return background == null || background instanceof UIResource ? null : background;
    }

    public static Synthetica2DUtils.BlendMode getSyntheticaBackgroundBlendMode(JComponent c) {
        return Synthetica2DUtils.BlendMode.MULTIPLY;
    }

    /**
     * Whether there is anything to paint: a component with a size.
     */
    protected boolean paintCheck(SynthContext ctx) {
        Component c = ctx.getComponent();
        return c != null && c.getWidth() > 0 && c.getHeight() > 0;
    }

    /**
     * The component or one of its parts (a combo's editor, a spinner's field) has the focus.
     */
    protected boolean hasFocus(JComponent c) {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return owner != null && SwingUtilities.isDescendingFrom(owner, c);
    }

    /**
     * The insets of a painted area that don't scale with it (none here).
     */
    public Insets getCacheScaleInsets(SynthContext ctx, String key) {
        return new Insets(0, 0, 0, 0);
    }

    /**
     * What a painted image depends on: the state, size, extra information and method.
     */
    public int getCacheHash(SynthContext ctx, int width, int height, int info, String key) {
        return Objects.hash(ctx.getComponentState(), width, height, info, key);
    }
}
