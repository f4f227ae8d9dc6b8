package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

/**
 * This class is the PainterDelegate for the generic <code>TOOL_BAR</code> region.
 * At the moment the regions <code>TOOL_BAR_HANDLE</code>,
 * <code>TOOL_BAR_SEPARATOR</code> and <code>TOOL_BAR_CONTENT</code> don't
 * have their own <code>PainterDelegates</code>.
 */
public class ToolBarPainter extends de.javasoft.plaf.synthetica.painter.ToolBarPainter {

    /**
     * Paints the background of the specified region.
     */
    public void paintToolBarBackground(final SynthContext context, final Graphics gr, final int x, final int y, final int w, final int h) {
      // Wraps the Synth state bits in a SyntheticaState so the component-based overload below does
      // the actual painting.
      paintToolBarBackground(context.getComponent(), new SyntheticaState(context.getComponentState()), gr, x, y, w, h);
    }

    /**
     * By default the method does nothing.
     */
    public void paintToolBarBorder(final SynthContext context, final Graphics gr, final int x, final int y, final int w, final int h) {
    }


    /**
     * By default the method does nothing.
     */
    public void paintToolBarContentBackground(final SynthContext context, final Graphics gr, final int x, final int y, final int w, final int h) {
    }

    /**
     * By default the method does nothing.
     */
    public void paintToolBarContentBorder(final SynthContext context, final Graphics gr, final int x, final int y, final int w, final int h) {
    }


    /**
     * Paints nothing unless the toolbar is opaque. It draws a shadow line two pixels above the
     * bottom edge, then a light line on the last row, both across the full width.
     */
    public void paintToolBarBackground(final JComponent c, final SyntheticaState state, final Graphics gr, final int x, final int y, final int w, final int h) {
      if(SyntheticaLookAndFeel.isOpaque(c)) {
        Graphics2D g2D=prepareGraphics2D(null, gr, x, y, true);

        Line2D.Float borderShadowLine=new Line2D.Float(0,calcRelativePos(g2D, h,-2), w, calcRelativePos(g2D, h,-2));
        // The colour is an ARGB int with hasalpha set to true, so its alpha byte is honoured and
        // the line blends with what lies beneath.
        g2D.setPaint(new Color(0x12000000, true));
        g2D.draw(borderShadowLine);

        Line2D.Float lightLine=new Line2D.Float(0,calcRelativePos(g2D, h,-1), w, calcRelativePos(g2D, h,-1));
        g2D.setPaint(new Color(0xaaffffff, true));
        g2D.draw(lightLine);

        // Pairs with the prepareGraphics2D call above.
        restoreGraphics2D(g2D);
      }
    }
}
