/*
 * Fills and outlines a 9x9 icon with a triangle in #606060. The tip is at the middle of the left
 * side and the vertical edge is on the right.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class MonthViewArrowDownPainter extends SyntheticaBasicIconPainter {

  public MonthViewArrowDownPainter() {
    super(null, 9, 9);
  }

  public void paint2D(SynthContext ctx, Graphics2D g2d, float x, float y, float w, float h) {
    // With w and h of 9, the box is 5 wide from x 2, so the corners are (7,0), (2,4.5) and (7,9).
    Shape s = createShape(2, 0, w - 4, h);
    g2d.setPaint(new Color(0x606060));
    g2d.fill(s);
    g2d.draw(s);
  }
  
  private Shape createShape(float x, float y, float w, float h) {
    final GeneralPath p = new GeneralPath();
    p.moveTo      (x + w, y);
    p.lineTo      (x,     y + h / 2f);
    p.lineTo      (x + w, y + h);
    p.closePath   ();
    return p;
  }

}
