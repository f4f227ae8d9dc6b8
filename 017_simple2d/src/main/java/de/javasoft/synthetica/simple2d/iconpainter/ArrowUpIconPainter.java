/*
 * Draws an up-pointing triangle in solid 0x606060 gray, filling it and then stroking it with the
 * stroke g2D currently holds.
 */
package de.javasoft.synthetica.simple2d.iconpainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.plaf.synth.SynthContext;

/**
 * This class is the <code>IconPainter</code> for arrow up.
 */
public class ArrowUpIconPainter extends SyntheticaBasicIconPainter {
  
  public ArrowUpIconPainter() { 
    super(null,11,6);
  }

  public void paint2D(SynthContext context, Graphics2D g2D, float x, float y, float width, float height) {        
    // Same inset as the down arrow; for width 11 and height 6 the corners are (5.5,1) at the apex,
    // then (9,5) and (2,5).
    Shape s = createShape(2, 1,width - 4, height - 2);
    
    g2D.setPaint(new Color(0x606060));
    g2D.fill(s);
    g2D.draw(s);
  }

  private Shape createShape(final float x, final float y, final float width, final float height) {
    GeneralPath shape = new GeneralPath();
    shape.moveTo(x+width / 2, y+0);
    shape.lineTo(x+width, y+height);
    shape.lineTo(x+0, y+height);
    shape.closePath();
    return shape;
  }    
}
