/*
 * Draws a 14x14 close icon as two crossing diagonal lines in #404040 inside a box inset 2 units
 * from the origin. createStroke supplies a 1.5-wide BasicStroke.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

public class DockingCloseIconPainter extends SyntheticaBasicIconPainter {

  public DockingCloseIconPainter() {
    super(null, 14, 14);
  }
  
  public void paint2D(SynthContext ctx, Graphics2D g2d, float x, float y, float w, float h) {
    // x and y are not used; the shape is placed at a fixed 2,2.
    Shape s = createShape(2, 2, w - 4, h - 4);
    g2d.setPaint  (getColor());
    g2d.draw      (s);
  }
  
  Color getColor() {
    return new Color(0x404040);
  }
  protected BasicStroke createStroke(SynthContext ctx) {
    return new BasicStroke(1.5f);
  }
  /**
   * Each diagonal spans 12.5% to 87.5% of the box. With w and h of 14, the box is 10 wide from 2,
   * so one line runs from (3.25,3.25) to (10.75,10.75).
   */
  protected Shape createShape(float x, float y, float w, float h) {
    final GeneralPath p = new GeneralPath();
    p.moveTo  (x + w * 0.125f, y + h * 0.125f);
    p.lineTo  (x + w * 0.875f, y + h * 0.875f);
    p.moveTo  (x + w * 0.875f, y + h * 0.125f);
    p.lineTo  (x + w * 0.125f, y + h * 0.875f);
    return p;
  }
  
}
