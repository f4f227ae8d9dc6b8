/*
 * Paints the Simple2D scroll bar background and thumb; the scroll bar border and the track hooks
 * draw nothing. The background is one translucent rounded rectangle. The thumb is painted in two
 * calls that build the same rounded shape: the background call fills it with a light gradient and,
 * while the mouse is over it, fills it again with the hover colour; the border call outlines it
 * with a dark gradient. In both thumb calls the type argument chooses whether the gradient runs
 * along y or along x.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class ScrollBarPainter extends de.javasoft.plaf.synthetica.painter.ScrollBarPainter {

//-------------------------------------------------------------------------------------------------
// Members
//-------------------------------------------------------------------------------------------------

  private static final float ARC       = 6f;
  /**
   * Thumb corner arc, passed through scaleArc like ARC.
   */
  private static final float THUMB_ARC = 4f;

//-------------------------------------------------------------------------------------------------
// Constructors
//-------------------------------------------------------------------------------------------------

  public ScrollBarPainter() { }

//-------------------------------------------------------------------------------------------------
// Scroll Bar
//-------------------------------------------------------------------------------------------------

  public void paintScrollBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
    Graphics2D g2d = prepareGraphics2D(context, g, x, y, true);
    // The rectangle starts at 0,0 and uses the full w and h, with the scaled ARC for both corner
    // radii.
    RoundRectangle2D.Float shape = new RoundRectangle2D.Float(0, 0, w, h, scaleArc(ARC), scaleArc(ARC));
    g2d.setPaint(new Color(0x0C000000, true));
    g2d.fill(shape);
    restoreGraphics2D(g2d);
  }

  public void paintScrollBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
  }

//-------------------------------------------------------------------------------------------------
// Thumb
//-------------------------------------------------------------------------------------------------

  public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int type) {
    // Thumbs too small for the rounded shape are skipped: at scale 1 a width or height of 3 or
    // less returns, at scale 2 one of 5 or less.
    if(h <= 2*getScale()+1 || w <= 2*getScale()+1)
      return;
    Graphics2D g2d = prepareGraphics2D(context, g, x, y, true);
    Shape    shape = createThumbShape(0, 0, calcRelativeLength(g2d, w, 0), calcRelativeLength(g2d, h, 0), 
                                     scaleArc(THUMB_ARC));
    // For type 0 the gradient runs vertically from 0 (offset +1) to h-1 (offset -1); for any other
    // type it runs horizontally from 0 to w-1, from light translucent white to faint grey.
    g2d.setPaint(createLinearGradientPaint(type == 0?0:calcRelativeGradientPos(g2d, 0, +1), 
                                           type == 0?calcRelativeGradientPos(g2d, 0, +1):0, 
                                           type == 0?0:calcRelativeGradientPos(g2d, -1+w, -1), 
                                           type == 0?calcRelativeGradientPos(g2d, -1+h, -1):0, 
                                           new float[]{0, 1}, 
                                           new Color[] {new Color(0xc0ffffff, true), new Color(0x3fcccccc, true)}));
    // The same shape, after subtractStroke, is filled first with the gradient and again below with
    // the hover colour, so hover tints the gradient rather than replacing the shape.
    g2d.fill(subtractStroke(g2d, shape));
    // Tests the MOUSE_OVER bit of the Synth component state.
    if((context.getComponentState() & SynthConstants.MOUSE_OVER) > 0) {
      g2d.setPaint(SyntheticaSimple2DLookAndFeel.getHoverColor());
      g2d.fill(subtractStroke(g2d, shape));
    }
    restoreGraphics2D(g2d);
  }

  public void paintScrollBarThumbBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int type) {
    // Same size guard as the thumb background, so a thumb whose fill was skipped is never
    // outlined.
    if(h <= 2*getScale()+1 || w <= 2*getScale()+1)
      return;
    Graphics2D g2d = prepareGraphics2D(context, g, x, y, true);
    Shape shape = createThumbShape(0, 0, calcRelativeLength(g2d, w, 0), calcRelativeLength(g2d, h, 0), 
                                   scaleArc(THUMB_ARC));
    // Same direction rule as the fill, but with offset 0 at both ends and darker translucent
    // colours.
    g2d.setPaint(createLinearGradientPaint(type == 0?0:calcRelativeGradientPos(g2d, 0, 0), 
                                           type == 0?calcRelativeGradientPos(g2d, 0, 0):0, 
                                           type == 0?0:calcRelativeGradientPos(g2d, -1+w, 0), 
                                           type == 0?calcRelativeGradientPos(g2d, -1+h, 0):0, 
                                           new float[]{0f, 1f}, 
                                           new Color[] {new Color(0x0f000000, true), new Color(0x2f000000, true)}));
    g2d.draw(shape);
    restoreGraphics2D(g2d);
  }

//-------------------------------------------------------------------------------------------------
// Track
//-------------------------------------------------------------------------------------------------

  public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
  }

  public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
  } 

//-------------------------------------------------------------------------------------------------
// Helper methods
//-------------------------------------------------------------------------------------------------

  private Shape createThumbShape(float x, float y, float w, float h, float arc) {
    return new RoundRectangle2D.Float(x, y, w, h, arc, arc);
  }

}
