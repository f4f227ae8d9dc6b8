/*
 * Draws a 14x14 maximize icon as the outline of one rounded rectangle in #474747. createStroke
 * supplies a 1.5-wide BasicStroke.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthContext;

public class DockingMaximizeIconPainter extends SyntheticaBasicIconPainter {

  public DockingMaximizeIconPainter() {
    super(null, 14, 14);
  }
  
  public void paint2D(SynthContext ctx, Graphics2D g2d, float x, float y, float w, float h) {
    Shape s = createShape(x, y, w, h);
    g2d.setPaint  (getColor());
    g2d.draw      (s);
  }
  
  Color getColor() {
    return new Color(0x474747);
  }
  protected BasicStroke createStroke(SynthContext ctx) {
    return new BasicStroke(1.5f);
  }
  protected Shape createShape(float x, float y, float w, float h) {
    // x and y are ignored. With w and h of 14, the rectangle is 10 by 9 at (2.5,2.5) with 2-unit
    // rounded corners, so it reaches 12.5 across and 11.5 down.
    return new Area(new RoundRectangle2D.Float(2.5f, 2.5f, w - 4, h - 5, 2, 2));
  }
  
}
