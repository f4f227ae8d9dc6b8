/*
 * Fills and outlines a 14x14 icon with a right triangle in #606060. The right angle sits at the
 * bottom-left, and the hypotenuse runs from the top-left to the bottom-right.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class DockingDockIconPainter extends SyntheticaBasicIconPainter {

  public DockingDockIconPainter() {
    super(null, 14, 14);
  }
  
  public void paint2D(SynthContext ctx, Graphics2D g2d, float x, float y, float w, float h) {
    // With w and h of 14 this gives x 3, y 5 and a 7x7 triangle with corners (3,5), (10,12) and
    // (3,12).
    Shape s = createShape(3, 5, w - 7, h - 7);
    g2d.setPaint  (getColor());
    g2d.fill      (s);
    g2d.draw      (s);
  }
  
  Color getColor() {
    return new Color(0x606060);
  }
  
  protected Shape createShape(float x, float y, float w, float h) {
    final GeneralPath p = new GeneralPath();
    p.moveTo      (x, y);
    p.lineTo      (x + w, y + h);
    p.lineTo      (x, y + h);
    p.closePath   ();
    return p;
  }
  
}
