/*
 * Draws the small triangular submenu arrow, filled and then stroked. It accepts a null context,
 * treating the component as absent, left-to-right and in no particular state. Disabled gives gray,
 * selected gives white and anything else dark gray; disabled is checked first.
 */
package de.javasoft.synthetica.simple2d.iconpainter;

import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * This class is the <code>IconPainter</code> for a menu arrow.
 */
public class MenuArrowIconPainter extends SyntheticaBasicIconPainter {

  /**
   * True only on runtimes whose java.version property starts with 1.5.
   */
  private static final boolean JAVA5=System.getProperty("java.version").startsWith("1.5.");

  public MenuArrowIconPainter() { 
    super(null, 5, 9);
  }

  public void paint2D(SynthContext context, Graphics2D g2D, float x, float y, float width, float height) {
    JComponent comp= context==null?null:context.getComponent();
    
    boolean isLTR=comp==null?true:comp.getComponentOrientation().isLeftToRight();
    
    // Orientation picks the shape only when JAVA5 is true; on every other runtime the
    // right-pointing shape is used.
    Shape s = createShape(0,0, width, height, JAVA5?isLTR:true);
    if (context !=null && (context.getComponentState() & SynthConstants.DISABLED) > 0) {
      g2D.setPaint(new Color(0xA0A0A0));
    } else if (context !=null && (context.getComponentState() & SynthConstants.SELECTED) > 0) {
      g2D.setPaint(new Color(0xFFFFFF));
    }else {
      g2D.setPaint(new Color(0x606060));
    }
    g2D.fill(s);
    g2D.draw(s);
  }

  /**
   * Left-to-right puts the tip on the right at mid-height; at width 5 and height 9 the path runs
   * (0,0), (5,4.5), (0,9). The other case mirrors it horizontally.
   */
  private Shape createShape(final float x, final float y, final float width, final float height, final boolean isLeftToRight) {
    GeneralPath shape = new GeneralPath();
    if(isLeftToRight){
      shape.moveTo(x, y);
      shape.lineTo(x + width, y + height/2);
      shape.lineTo(x, y + height);
    } else {
      shape.moveTo(x+width, y);
      shape.lineTo(x, y + height/2);
      shape.lineTo(x+width, y + height);
    }    
    shape.closePath();
    return shape;
  } 
}
