/*
 * Paints a titled panel as a title strip above a content area, drawing everything in the two
 * border methods while both background methods paint nothing. Each border method first stretches
 * the shared shadowBackground image over its bounds with ImagePainter, then strokes an outline
 * over it through a Graphics2D from prepareGraphics2D, and returns it with restoreGraphics2D. The
 * title shape is left open at the bottom and the content shape is open at the top. The image is
 * built once, when the class is initialized, by createShadowBackground.
 */
package de.javasoft.plaf.synthetica.simple2D;

import de.javasoft.b.a.b;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.ImagePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class TitledPanelPainter extends de.javasoft.plaf.synthetica.painter.TitledPanelPainter {
  /**
   * Corner arc size; createTitleShape and createShadowShape halve it, so 8 puts the curve ends 4
   * units from each corner.
   */
  private final static float ARC = 8.0f;
  /**
   * Built during static initialization and shared by every instance, so the image is rendered only
   * once rather than on each paint.
   */
  private static Image shadowBackground = createShadowBackground();

  public void paintTitledPanelBorder(JComponent comp, SyntheticaState state, Graphics g, int offsetX, int offsetY, int width, int height) {
    final Insets insets = new Insets(10, 10, 10, 10);
    // The top margin is zeroed here, while the title border zeroes the bottom margin instead; both
    // pass the same 10-unit insets.
    final Insets shadowMargin = (Insets) insets.clone();
    shadowMargin.top = 0;
    new ImagePainter(shadowBackground, g, offsetX, offsetY, width, height, insets, shadowMargin).draw();
    
    // True is passed here for a stroked outline; the title fill at 59 passes false.
    Graphics2D g2d = prepareGraphics2D(null, g, offsetX, offsetY, true);
    // The left offset of 3 and the width reduced by 6 leave 3 units free on each side. Height is
    // reduced by 5 at the bottom.
    Shape top = createContentShape(
        calcRelativePos(g2d, 0, 3),
        calcRelativePos(g2d, 0, 0),
        calcRelativeLength(g2d, width, -6),
        calcRelativeLength(g2d, height, -5)
    ); 

    // With stops 0, .999 and 1, the gray #aaaaaa holds for nearly the whole height and turns to
    // #808080 only at the very end, so only the bottom edge comes out darker.
    Paint paint = createLinearGradientPaint(0f, calcRelativeGradientPos(g2d, 0f, 0), 0f, calcRelativeGradientPos(g2d, height - 1, -5),
        new float[] {0f, .999f, 1f},
        new Color[] {new Color(0xaaaaaa), new Color(0xaaaaaa), new Color(0x808080)} );
    g2d.setPaint(paint);
    g2d.draw(top);

    restoreGraphics2D(g2d);
  }

  /**
   * Intentionally empty, so the content area's look comes from the border method.
   */
  public void paintTitledPanelBackground(JComponent comp, SyntheticaState state, Graphics g, int offsetX, int offsetY, int width, int height) {
    // nothing to paint
  }

  public void paintTitledPanelTitleBorder(JComponent comp, SyntheticaState state, Graphics g, int offsetX, int offsetY, int width, int height) {
    final Insets insets = new Insets(10, 10, 10, 10);
    final Insets shadowMargin = (Insets) insets.clone();
    shadowMargin.bottom = 0;
    new ImagePainter(shadowBackground, g, offsetX, offsetY, width, height, insets, shadowMargin).draw();
    
    Graphics2D g2d = prepareGraphics2D(null, g, offsetX, offsetY, false);
    // Moves the gradient start down one unit and its end up one unit.
    int deltaTL = 1;
    // Scaled once and reused for the outline shapes that follow.
    float arc = scaleArc(ARC);
    // The fill passes 1 as the height adjustment, while the outline at 77 passes 0.
    Shape top = createTitleShape(
        calcRelativePos(g2d, 0, 3),
        calcRelativePos(g2d, 0, 0),
        calcRelativeLength(g2d, width, -6),
        calcRelativeLength(g2d, height, 1),
        arc
    );
    Paint paint = createLinearGradientPaint(0f, calcRelativeGradientPos(g2d, 0f, deltaTL), 0f, calcRelativeGradientPos(g2d, height, -deltaTL),
        new float[] {0f, 0.5f, 0.75f, 1.0f},
        new Color[] {new Color(0xf0f0f0), new Color(0xe7e7e7), new Color(0xe1e1e1), new Color(0xd2d2d2)} );
    g2d.setPaint(paint);
    // The shape is passed through subtractStroke before filling, not filled directly.
    g2d.fill(subtractStroke(g2d, top));
    restoreGraphics2D(g2d);

    // The fill's graphics were restored first; a fresh one is prepared with true for the strokes.
    g2d = prepareGraphics2D(null, g, offsetX, offsetY, true);
    top = createTitleShape(
        calcRelativePos(g2d, 0, 3),
        calcRelativePos(g2d, 0, 0),
        calcRelativeLength(g2d, width, -6),
        calcRelativeLength(g2d, height, 0),
        arc
    );
    paint = createLinearGradientPaint(0f, calcRelativeGradientPos(g2d, 0f, 0), 0f, calcRelativeGradientPos(g2d, height - 1, 0),
        new float[] {0f, 1.0f},
        new Color[] {new Color(0xb2b2b2), new Color(0xaaaaaa)} );
    g2d.setPaint(paint);
    g2d.draw(top);
    // Semi-transparent white highlight, alpha 0x7f at the top fading to 0x3f at the bottom.
    paint = createLinearGradientPaint(0f, calcRelativeGradientPos(g2d, 0f, 0), 0f, calcRelativeGradientPos(g2d, height - 1, 0),
        new float[] {0f, 1.0f},
        new Color[] {new Color(0x7fffffff, true), new Color(0x3fffffff, true)} );
    g2d.setPaint(paint);
    // Each value is one step inside the outline at 77: x 4 versus 3, y 1 versus 0, width 2
    // smaller, height 2 smaller and arc 2 smaller. The highlight therefore traces just inside the
    // gray line.
    top = createTitleShape(
        calcRelativePos(g2d, 0, 4),
        calcRelativePos(g2d, 0, 1),
        calcRelativeLength(g2d, width, -8),
        calcRelativeLength(g2d, height, -2),
        calcRelativeArc(g2d, arc, -2)
    );
    g2d.draw(top);
    restoreGraphics2D(g2d);
  }

  public void paintTitledPanelTitleBackground(JComponent comp, SyntheticaState state, Graphics g, int offsetX, int offsetY, int width, int height) {
    // nothing to paint
  }

  /**
   * The path runs up the left side, curves over the top-left corner, crosses the top, curves over
   * the top-right corner and runs down the right side. It is not closed, so stroking draws no
   * bottom edge. Example: offset (0,0), width 100, arc 8: the left curve runs from (0,4) to (4,0)
   * with its control point at (0,0).
   */
  private Shape createTitleShape(float offsetX, float offsetY, float width, float height, float arc) {
    arc /= 2;
    GeneralPath path = new GeneralPath();
    // open at the bottom: no bottom-left and bottom-right corners
    
    path.moveTo(offsetX    , offsetY + height);
    path.lineTo(offsetX    , offsetY + arc);
    path.quadTo(offsetX    , offsetY    , offsetX + arc    , offsetY); 
    path.lineTo(offsetX + width - arc    , offsetY);
    path.quadTo(offsetX + width    , offsetY    , offsetX + width    , offsetY + arc);
    path.lineTo(offsetX + width    , offsetY + height);
    return path;
  }

  /**
   * A U-shaped path of left, bottom and right edges. It is left open at the top, so it joins the
   * title strip without a line between them.
   */
  private Shape createContentShape(float offsetX, float offsetY, float width, float height) {
    GeneralPath path = new GeneralPath();
    path.moveTo(offsetX, offsetY);
    path.lineTo(offsetX, offsetY + height);
    path.lineTo(offsetX + width, offsetY + height);
    path.lineTo(offsetX + width, offsetY);
    return path;
  }
 
  /**
   * Same path as createTitleShape, but closePath adds the bottom edge so the shape can be filled
   * as a mask.
   */
  private static Shape createShadowShape(float offsetX, float offsetY, float width, float height, float arc) {
    arc /= 2;
    GeneralPath path = new GeneralPath();
    path.moveTo(offsetX,     offsetY + height);
    path.lineTo(offsetX,     offsetY + arc);
    path.quadTo(offsetX,     offsetY,     offsetX + arc,    offsetY);
    path.lineTo(offsetX + width - arc,     offsetY);
    path.quadTo(offsetX + width,    offsetY,     offsetX + width,    offsetY + arc);
    path.lineTo(offsetX + width,    offsetY + height);
    path.closePath();
    return path;
  }
  
  // renders a shadow from a mask shape and paints the panel face on top of it
  private static Image createShadowBackground() {
    // The mask shape covers 94 by 95 of the 100x100 image, leaving 6 columns on the right and 5
    // rows at the bottom clear.
    BufferedImage mask = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = mask.createGraphics();
    Rectangle pos = new Rectangle(0, 0, 94, 95);
    final Shape shadowShape = createShadowShape(pos.x, pos.y, pos.width, pos.height, ARC);
    // Filling and then drawing makes the mask include the outline's edge pixels as well as the
    // interior.
    g2d.fill(shadowShape);
    g2d.draw(shadowShape);
    g2d.dispose();
    
    BufferedImage bg = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    g2d = bg.createGraphics();
    b shadow = new b(mask);
    shadow.a(-5);
    shadow.a(0f);
    shadow.b(6);
    shadow.a(new Color(0x7f000000, true));
    shadow.a(true);
    shadow.a(g2d, 1, -5);
    // Antialiasing is switched on only after the call at 162, so it affects just the face fill.
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // The face is shifted 4 right and 1 down, 2 smaller each way, with arc 6, and filled in
    // #efefef over what was drawn on bg.
    final Shape contentShape = createShadowShape(pos.x + 4, pos.y + 1, pos.width - 2, pos.height - 2, ARC - 2);
    g2d.setPaint  (new Color(0xefefef));
    g2d.fill      (contentShape);
    g2d.dispose();
    return bg;
    
  }
  
}
