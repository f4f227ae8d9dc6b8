/*
 * Draws a curved check mark for a checkbox menu item, but only when the selected state bit is set;
 * otherwise nothing is painted. The mark is gray when disabled, white on hover and dark gray
 * otherwise, and is stroked 1.65 units wide.
 */
package de.javasoft.synthetica.simple2d.iconpainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * This class is the <code>IconPainter</code> for a check box menu item.
 */
public class CheckBoxMenuItemIconPainter extends SyntheticaBasicIconPainter {

  public CheckBoxMenuItemIconPainter() { 
    super(null ,16, 16);
  }

  public void paint2D(SynthContext context, Graphics2D g2D, float x, float y, float width, float height) {
    if ((context.getComponentState() & SynthConstants.SELECTED) > 0) {
      Shape s = createSelectedShape(0,0, width, height);
      if ((context.getComponentState() & SynthConstants.DISABLED) > 0) {
        g2D.setPaint(new Color(0xA0A0A0));
      } else if ((context.getComponentState() & SynthConstants.MOUSE_OVER) > 0) {
        g2D.setPaint(new Color(0xFFFFFF));
      }else {
        g2D.setPaint(new Color(0x606060));
      }
      g2D.setStroke(new BasicStroke(1.65f));
      g2D.draw(s);
    }
  }

  /**
   * Two quadratic curves scaled to the size; at 16x16 the mark starts at (4,8), dips to
   * (7.52,12.8) and rises to (13.6,2.4).
   */
  private Shape createSelectedShape(final float x, final float y, final float width, final float height) {
    GeneralPath shape = new GeneralPath();
    shape.moveTo(x + 0.250f*width, y +  0.500f*height);
    shape.quadTo(x + 0.370f*width, y + 0.600f*height, x + 0.470f*width, y + 0.800f*height);
    shape.quadTo(x + 0.550f*width, y + 0.500f*height, x + 0.850f*width, y + 0.150f*height);
    return shape;
  }
}
