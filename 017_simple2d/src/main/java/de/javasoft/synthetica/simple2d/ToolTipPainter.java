/*
 * Paints tool tips as a translucent dark rounded rectangle with a light inset outline, and leaves
 * the border hook empty. The background method works in two passes. Each pass uses its own
 * prepared Graphics2D, which is restored before the next pass starts, because the fill uses a
 * zero-width stroke and the outline uses a stroke as wide as the current scale.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthContext;

public class ToolTipPainter extends de.javasoft.plaf.synthetica.painter.ToolTipPainter {

    /**
     * Corner arc shared with the look and feel; it is passed through scaleArc before each use.
     */
    private static final float ARC=SyntheticaSimple2DLookAndFeel.ARC;

    /**
     * By default the method does nothing.
     */
    public void paintToolTipBorder(final SynthContext context, final Graphics gr, final int x, final int y, final int w, final int h) {
    }


    public void paintToolTipBackground(final SynthContext context, final Graphics gr, final int x, final int y, final int w, final int h) {

      prepareBackground(context,gr,x,y,w,h);

      Graphics2D g2D=prepareGraphics2D(context, gr, x, y, true, true, new BasicStroke(0f));

      Shape backgroundShape=createRoundShape(x, y, calcRelativeLength(g2D, w,0),calcRelativeLength(g2D, h,0), scaleArc(ARC));

      g2D.setPaint(new Color(0xc0000000, true));
      g2D.fill(backgroundShape);

      restoreGraphics2D(g2D);

      Graphics2D g2DBorder=prepareGraphics2D(context, gr, x, y, true, true, new BasicStroke(getScale()));

      // The outline starts one unit in and is two units smaller in each dimension, with the arc
      // reduced to match, so it sits inside the filled shape.
      Shape borderShape=createRoundShape(calcRelativePos(g2DBorder, x,1), calcRelativePos(g2DBorder, y,1), calcRelativeLength(g2DBorder, w,-2),calcRelativeLength(g2DBorder, h,-2), calcRelativeArc(g2DBorder, scaleArc(ARC),-2));

      g2DBorder.setPaint(new Color(0x7fffffff, true));
      g2DBorder.draw(borderShape);

      restoreGraphics2D(g2DBorder);
    }

    private static Shape createRoundShape(float x, float y, float w, float h, float arc){
      return new RoundRectangle2D.Float(x,y,w,h,arc,arc);
    }


}
