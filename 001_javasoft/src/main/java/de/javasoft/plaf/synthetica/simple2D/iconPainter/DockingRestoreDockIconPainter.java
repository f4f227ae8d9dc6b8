/*
 * Fills and outlines a 14x14 icon with a left-pointing triangle in #606060. Its tip is at the
 * middle of the left side and its vertical edge is on the right.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class DockingRestoreDockIconPainter extends SyntheticaBasicIconPainter {

  public DockingRestoreDockIconPainter() {
    super(null, 14, 14);
  }
  
  public void paint2D(SynthContext ctx, Graphics2D g2d, float x, float y, float w, float h) {
    // With w and h of 14, the box is 5 by 9 at (4,2.5), so the corners are (4,7), (9,2.5) and
    // (9,11.5).
    Shape s = createShape(4, 2.5f, w - 9, h - 5);
    g2d.setPaint  (getColor());
    g2d.fill      (s);
    g2d.draw      (s);
  }
  
  Color getColor() {
    return new Color(0x606060);
  }
  
  protected Shape createShape(float x, float y, float w, float h) {
    final GeneralPath p = new GeneralPath();
    p.moveTo      (x + 0, y + h / 2);
    p.lineTo      (x + w, y + 0);
    p.lineTo      (x + w, y + h);
    p.closePath   ();
    return p;
  }
  
}
