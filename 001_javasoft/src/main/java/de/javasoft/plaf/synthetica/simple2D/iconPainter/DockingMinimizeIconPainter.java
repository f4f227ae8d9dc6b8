/*
 * Draws a 14x14 minimize icon in #474747 as the outline of two overlapping rounded rectangles,
 * offset diagonally by 3 units. createStroke supplies a 1.5-wide BasicStroke.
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

public class DockingMinimizeIconPainter extends SyntheticaBasicIconPainter {

  public DockingMinimizeIconPainter() {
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
    // With w and h of 14, each rectangle is 9 by 8; the first starts at (0.5,0.5) and the second
    // at (3.5,3.5).
    Area s = new Area(new RoundRectangle2D.Float(0.5f, 0.5f, w - 5, h - 6, 2, 2));
    Area hole = new Area(new RoundRectangle2D.Float(3.5f, 3.5f, w - 5, h - 6, 2, 2));
    // Area.add forms the union, so the drawn outline follows the combined boundary and the edges
    // inside the overlap are not stroked.
    s.add(hole);
    return s;
  }
  
}
