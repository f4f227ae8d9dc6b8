/*
 * Fills and outlines a 14x14 icon with a right triangle in #606060. Its right angle is at the
 * top-right, and its hypotenuse runs from the top-left to the bottom-right.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class DockingUndockIconPainter extends SyntheticaBasicIconPainter {

  public DockingUndockIconPainter() {
    super(null, 14, 14);
  }
  
  public void paint2D(SynthContext ctx, Graphics2D g2d, float x, float y, float w, float h) {
    // With w and h of 14, the triangle is 7 by 7 at (4,2), with corners (4,2), (11,2) and (11,9).
    Shape s = createShape(4, 2, w - 7, h - 7);
    g2d.setPaint  (getColor());
    g2d.fill      (s);
    g2d.draw      (s);
  }
  
  Color getColor() {
    return new Color(0x606060);
  }
  
  protected Shape createShape(float x, float y, float w, float h) {
    final GeneralPath p = new GeneralPath();
    p.moveTo      (x + 0, y + 0);
    p.lineTo      (x + w, y + 0);
    p.lineTo      (x + w, y + h);
    p.closePath   ();
    return p;
  }
  
}
