/*
 * Paints a checkbox icon as a rounded square, built up in layers. First comes a gradient fill
 * chosen by state and blended with the component's background colour. Then a translucent black
 * outline, an optional focus ring, a light check mark when selected, and finally a hover tint over
 * the fill area. The state flags come from the context's state bits. For both the fill and the
 * outline, disabled takes precedence over pressed-and-selected, then pressed, then selected.
 * Because the hover tint is painted last, it lies over the check mark too.
 */
package de.javasoft.synthetica.simple2d.iconpainter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.painter.SyntheticaBasicIconPainter;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;
import de.javasoft.synthetica.simple2d.SyntheticaSimple2DLookAndFeel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class CheckBoxIconPainter extends SyntheticaBasicIconPainter {

  /**
   * Corner arc in unscaled units; the focus ring derives its own arc as ARC minus the stroke plus
   * one, which is 2 for the 2-unit ring.
   */
  private final float ARC=3;

  public CheckBoxIconPainter() { 
    super(null,14,14);
  }

  public void paint2D(SynthContext context, Graphics2D g2D, float x, float y, float width, float height) {
    boolean isDisabled = (context.getComponentState() & SynthConstants.DISABLED) > 0;
    boolean isArmed = (context.getComponentState() & SynthConstants.PRESSED) > 0;
    boolean isSelected = (context.getComponentState() & SynthConstants.SELECTED) > 0;
    // Focus counts if either the FOCUSED state bit is set or the component itself reports that it
    // has focus.
    boolean isFocused = (context.getComponentState() & SynthConstants.FOCUSED) > 0 || context.getComponent().hasFocus();
    boolean isHover = (context.getComponentState() & SynthConstants.MOUSE_OVER) > 0;

    JComponent comp = context.getComponent();
    Color backgroundColor=getSyntheticaBackgroundColor(comp);
    Synthetica2DUtils.BlendMode bgBlendMode=getSyntheticaBackgroundBlendMode(comp);    

    //background fill
    Shape s = createShape(0, 0, width, height, ARC);
      
    if (isDisabled){
      g2D.setPaint(new Color(0x19FFFFFF, true));
    } else if(isArmed && isSelected){
      g2D.setPaint(createLinearGradientPaint(0,0, 0, height, 
          new float[]{0f,1f},
          new Color[]{
            blend(new Color(0x808080), backgroundColor, bgBlendMode),
            blend(new Color(0xAAAAAA), backgroundColor, bgBlendMode)
          }));
    } else if(isArmed){
      g2D.setPaint(createLinearGradientPaint(0,0, 0, height, 
          new float[]{0f,1f},
          new Color[]{
            blend(new Color(0xAAAAAA), backgroundColor, bgBlendMode),
            blend(new Color(0xCCCCCC), backgroundColor, bgBlendMode)
          }));
    } else if(isSelected){
      g2D.setPaint(createLinearGradientPaint(0,0, 0, height, 
          new float[]{0f,1f},
          new Color[]{
            blend(new Color(0xAAAAAA), backgroundColor, bgBlendMode),
            blend(new Color(0xC0C0C0), backgroundColor, bgBlendMode)
          }));
    } else {
      g2D.setPaint(createLinearGradientPaint(0,0, 0, height, 
          new float[]{0f,.5f,.75f,1f},
          new Color[]{
            blend(new Color(0xFCFCFC), backgroundColor, bgBlendMode),
            blend(new Color(0xF0F0F0), backgroundColor, bgBlendMode),
            blend(new Color(0xE8E8E8), backgroundColor, bgBlendMode),
            blend(new Color(0xDCDCDC), backgroundColor, bgBlendMode)
          }));
    }
    
    // The fill region is the outline shape passed through subtractStroke together with the current
    // g2D; the unmodified shape is the one outlined next.
    g2D.fill(subtractStroke(g2D,s));

    // Outline gradients run top to bottom in black with alpha between 0x33 and 0x7F. Pressed and
    // selected starts darkest and lightens downward, while plain selected darkens toward the
    // bottom.
    if (isDisabled){
      g2D.setPaint(new Color(0x2E000000, true));
    } else if(isArmed && isSelected){
      g2D.setPaint(new GradientPaint(0,0,new Color(0x7F000000, true),0,height, new Color(0x4C000000, true)));
    } else if(isArmed){
      g2D.setPaint(new GradientPaint(0,0,new Color(0x4C000000, true),0,height, new Color(0x33000000, true)));
    } else if(isSelected){
      g2D.setPaint(new GradientPaint(0,0,new Color(0x4C000000, true),0,height, new Color(0x7F000000, true)));
    } else {
      g2D.setPaint(new GradientPaint(0,0,new Color(0x33000000, true),0,height, new Color(0x4C000000, true)));
    }  
    
    g2D.draw(s);

    // The ring is drawn only when focused, when the button allows focus painting, and when the
    // client property, which defaults to true, is true. The cast requires the component to be an
    // AbstractButton.
    boolean paintFocus = (Boolean) SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", context.getComponent(), true);
    if (isFocused && ((AbstractButton) context.getComponent()).isFocusPainted() && paintFocus) {
      float focusStroke = 2f;

      // With a 2-unit stroke the path starts at 0.5 and is one unit smaller than the icon; a width
      // of 14 gives a path from 0.5 to 13.5 with arc 2.
      Shape focusShape = createShape((focusStroke - 1) / 2f, (focusStroke - 1) / 2f, width - focusStroke + 1f, height - focusStroke + 1f, ARC - focusStroke + 1f);
      g2D.setStroke(new BasicStroke(focusStroke));
      g2D.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());
      g2D.draw(focusShape);
    }
    
    // The check mark is stroked rather than filled, and its colour steps from gray when disabled,
    // to off-white when pressed, to white otherwise.
    if(isSelected){      
      Shape selectIconShape = createSelectedShape(0,0,width, height);

      if(isDisabled){
        g2D.setPaint(new Color(0xA0A0A0));
      } else if (isArmed){
        g2D.setPaint(new Color(0xF0F0F0));
      } else {
        g2D.setPaint(Color.WHITE);
      }
      // Stroked 2 units wide with round caps and joins. This stroke stays set on g2D and is what
      // the hover step's subtractStroke call receives.
      g2D.setStroke(new BasicStroke(2,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));
      
      g2D.draw(selectIconShape);
    }
    
    if(isHover){
      // Rebuilt with the same geometry as the background so the hover colour covers the same fill
      // area.
      s = createShape(0, 0, width, height, ARC);
      g2D.setPaint(SyntheticaSimple2DLookAndFeel.getHoverColor());
      g2D.fill(subtractStroke(g2D,s));
    }
  }

  private Shape createShape(final float x, final float y, final float width, final float height, final float arc) {
    return new RoundRectangle2D.Float(x, y, width, height, arc, arc);
  }
  
  /**
   * Open three-point path given as fractions of the size; at 14x14 it runs (2.8,7.7), (5.6,10.5),
   * (11.55,3.85). It is protected, so a subclass can change the mark.
   */
  protected Shape createSelectedShape(final float x, final float y, final float width, final float height) {
    GeneralPath shape = new GeneralPath();
    shape.moveTo(x + 0.200f*width, y +  0.550f*height);
    shape.lineTo(x + 0.400f*width, y +  0.750f*height);
    shape.lineTo(x + 0.825f*width, y +  0.275f*height);
    return shape;
  }
}
