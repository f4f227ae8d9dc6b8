/*
 * Draws a 14x14 iconify icon as a single horizontal line near the bottom, in #474747. createStroke
 * supplies a 1.5-wide BasicStroke.
 */
package de.javasoft.plaf.synthetica.simple2D.iconPainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;

import javax.swing.plaf.synth.SynthContext;

public class DockingIconifyIconPainter extends SyntheticaBasicIconPainter {

  public DockingIconifyIconPainter() {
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
    // x and y are ignored. With w and h of 14, the line runs from (2,11.5) to (11,11.5), sitting
    // 2.5 units above the bottom.
    return new Line2D.Float(2, h - 2.5f, w - 3, h - 2.5f);
  }
  
}
