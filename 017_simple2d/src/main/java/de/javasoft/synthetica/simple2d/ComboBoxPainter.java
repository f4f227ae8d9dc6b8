/*
 * Paints the combo box background and border as rounded shapes on a Graphics2D that each method
 * gets from prepareGraphics2D and hands back through restoreGraphics2D. The background picks its
 * paint from the disabled and editable states and blends it with the component's Synthetica
 * background color. Its shape depends on the border the combo box carries. The border method draws
 * an outer outline, an inner highlight for idle non-editable boxes, and a double focus ring. Both
 * methods return without painting when SyntheticaLookAndFeel.isOpaque reports the component as not
 * opaque.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class ComboBoxPainter extends de.javasoft.plaf.synthetica.painter.ComboBoxPainter {

    /**
     * Base corner arc; each call passes it through scaleArc so the rounding follows the current
     * scale.
     */
    private static final float ARC = SyntheticaSimple2DLookAndFeel.ARC;

    @Override
    public void paintComboBoxBackground(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        JComboBox jcb = (JComboBox)ctx.getComponent();
        Color bgColor = getSyntheticaBackgroundColor(jcb);
        Synthetica2DUtils.BlendMode blendMode = getSyntheticaBackgroundBlendMode(jcb);
        // Tests the DISABLED bit of the state mask; any other state bits set alongside it do not
        // matter.
        boolean disabled = (ctx.getComponentState() & SynthConstants.DISABLED) > 0;

        //border
        Border border = jcb.getBorder();
        Border defaultBorder = SyntheticaLookAndFeel.findDefaultBorder(border);
        // When findDefaultBorder returns null, the border counts as not a SynthBorder, which
        // selects the inset rectangle path below.
        boolean isSynthBorder = defaultBorder == null ? false : defaultBorder.getClass().getName().equals("javax.swing.plaf.synth.SynthBorder");
        // True only for a CompoundBorder whose inside border is the very same instance that
        // findDefaultBorder returned.
        boolean isDefaultBorder = border instanceof CompoundBorder && ((CompoundBorder)border).getInsideBorder() == defaultBorder;

        //no background
        if(!SyntheticaLookAndFeel.isOpaque(jcb))
            return;

        Graphics2D g2d = prepareGraphics2D(ctx, g, x, y, true);
        Shape roundRect = createShape(0, 0, calcRelativeLength(g2d, width, 0), calcRelativeLength(g2d, height, 0), scaleArc(ARC));
        float strokeWidth = 1f;

        if(!isSynthBorder) {
            // Moves the origin up and left by half the line width. For example, with stroke 1, x 0
            // and left inset 2, cx is 2 - 0.5 = 1.5. The cast assumes the prepared stroke is a
            // BasicStroke.
            float strokeOffset = ((BasicStroke)g2d.getStroke()).getLineWidth()/2;
            Insets insets = jcb.getInsets();
            float cx = x+insets.left-strokeOffset;
            float cy = y+insets.top-strokeOffset;
            float cw = width-insets.left-insets.right;
            float ch = height-insets.top-insets.bottom;
            // In this branch the rounded shape built above is replaced, so the fill is a plain
            // rectangle covering only the area inside the insets.
            roundRect = new Rectangle2D.Float(cx, cy, cw, ch);
        }else if(isDefaultBorder) {
            Insets insets = jcb.getInsets();
            Insets borderInsets = defaultBorder.getBorderInsets(jcb);
            // Keeps the area outside the default border but inside the outer one. For example,
            // with x 0, width 100, both insets 5 and both default border insets 2, cx is 3 and cw
            // is 100 - (3 + 3) = 94. The transform then scales the full-size rounded shape by
            // 0.94.
            float cx = x+insets.left-borderInsets.left;
            float cy = y+insets.top-borderInsets.top;
            float cw = width-(insets.left-borderInsets.left+insets.right-borderInsets.right);
            float ch = height-(insets.top-borderInsets.top+insets.bottom-borderInsets.bottom);
            AffineTransform trans = new AffineTransform();
            trans.translate(cx, cy);
            trans.scale(cw/width, ch/height);
            g2d.transform(trans);
        }

        // The disabled state is checked first, so a disabled editable box still gets the flat gray
        // fill.
        if(disabled)
            g2d.setPaint(new Color(0xefefef));
        else if(jcb.isEditable()) {
            // Vertical gradient whose end points sit one stroke width inside the top and bottom
            // edges. Its stops at 0, 0.25 and 1 go from light gray to white, and each color is
            // blended with bgColor using blendMode.
            g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, 0, strokeWidth), 0, calcRelativeGradientPos(g2d, height-1, -strokeWidth), new float[] {0f, 0.25f, 1f}, new Color[] {
                blend(new Color(0xebebeb), bgColor, blendMode), blend(new Color(0xfbfbfb), bgColor, blendMode), blend(new Color(0xffffff), bgColor, blendMode)}));
        }else {
            // Non-editable boxes get a four-stop gradient that darkens downward, again blended
            // with the background color.
            g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, 0, strokeWidth), 0, calcRelativeGradientPos(g2d, height-1, -strokeWidth), new float[] {0f, 0.5f, 0.75f, 1f}, new Color[] {
                blend(new Color(0x40f0f0f0), bgColor, blendMode), blend(new Color(0x40e7e7e7), bgColor, blendMode), blend(new Color(0x40e1e1e1), bgColor, blendMode),
                blend(new Color(0x40d2d2d2), bgColor, blendMode)}));
        }
        doFill(g2d, roundRect, isSynthBorder);

        // An absent MOUSE_OVER property counts as not hovered; a present value must be a Boolean
        // for the cast to succeed.
        boolean mouseOver = jcb.getClientProperty("Synthetica.MOUSE_OVER") == null ? false : (Boolean)jcb.getClientProperty("Synthetica.MOUSE_OVER");
        // The hover color is filled over the base fill using the same shape, and never while the
        // box is disabled.
        if(mouseOver && !disabled) {
            g2d.setPaint(SyntheticaSimple2DLookAndFeel.getHoverColor());
            doFill(g2d, roundRect, isSynthBorder);
        }
        restoreGraphics2D(g2d);
    }

    /**
     * For a SynthBorder, the shape is passed through subtractStroke before filling. Otherwise the
     * shape is filled as given, which is the inset rectangle or the transformed rounded shape.
     */
    private void doFill(Graphics2D g2d, Shape shape, boolean isSynthBorder) {
        if(isSynthBorder)
            g2d.fill(subtractStroke(g2d, shape));
        else
            g2d.fill(shape);
    }

    @Override
    public void paintComboBoxBorder(SynthContext ctx, Graphics g, int x, int y, int width, int height) {
        JComponent c = ctx.getComponent();
        // Components that are not a JComboBox count as editable and unfocused, so they get only
        // the outline and, at most, nothing more.
        boolean nonEditable = c instanceof JComboBox ? !((JComboBox)c).isEditable() : false;
        boolean disabled = (ctx.getComponentState() & SynthConstants.DISABLED) > 0;
        boolean focused = c instanceof JComboBox ? hasFocus((JComboBox)c) : false;

        //no border
        if(!SyntheticaLookAndFeel.isOpaque(c))
            return;

        Graphics2D g2d = prepareGraphics2D(ctx, g, x, y, true);
        Shape roundRect = createShape(0, 0, calcRelativeLength(g2d, width, 0), calcRelativeLength(g2d, height, 0), scaleArc(ARC));

        //disabled
        if(disabled) {
            // Editable boxes shade from dark at the top to light at the bottom; non-editable ones
            // reverse this. Disabled boxes get flat gray instead.
            g2d.setPaint(new Color(0xc4c4c4));
        }else if(!nonEditable) {
            g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, 0, 0), 0, calcRelativeGradientPos(g2d, height-1, 0), new float[] {0, 1f}, new Color[] {
                new Color(0xaaaaaa), new Color(0xcccccc)}));
        }else {
            g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, 0, 0), 0, calcRelativeGradientPos(g2d, height-1, 0), new float[] {0, 1f}, new Color[] {
                new Color(0xcccccc), new Color(0xaaaaaa)}));
        }
        g2d.draw(roundRect);

        // Draws a translucent white highlight one unit inside the outline, two units smaller and
        // with a reduced arc. This branch needs the box to be unfocused, so the focus ring below
        // always starts from the outer shape.
        if(nonEditable && !focused && !disabled) {
            g2d.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2d, 0, 0), 0, calcRelativeGradientPos(g2d, height-1, 0), new float[] {0, 1f}, new Color[] {
                new Color(0x7fffffff, true), new Color(0x3fffffff, true)}));
            roundRect = createShape(calcRelativePos(g2d, 0, 1), calcRelativePos(g2d, 0, 1), calcRelativeLength(g2d, width, -2), calcRelativeLength(g2d, height, -2),
                    calcRelativeArc(g2d, scaleArc(ARC), -2));
            g2d.draw(roundRect);

        }

        //focus
        boolean paintFocus = (Boolean)SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", c, true);
        // Synthetica.paintFocus defaults to true when unset. The focus color is drawn over the
        // outer outline, then again on a ring offset by getScale() and two units smaller.
        if(focused && paintFocus) {
            g2d.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());
            g2d.draw(roundRect);
            roundRect = createShape(getScale(), getScale(), calcRelativeLength(g2d, width, -2), calcRelativeLength(g2d, height, -2), calcRelativeArc(g2d, scaleArc(ARC), -2));
            g2d.draw(roundRect);

        }
        restoreGraphics2D(g2d);
    }

    /**
     * Uses the same arc for corner width and height, giving circular corners.
     */
    private Shape createShape(float x, float y, float width, float height, float arc) {
        return new RoundRectangle2D.Float(x, y, width, height, arc, arc);
    }
}
