/*
 * Paints a radio button icon with the same layering as the checkbox painter in this package. The
 * layers are a blended gradient fill chosen by state, a translucent black outline, an optional
 * focus ring, a filled centre dot when selected and a hover tint last. All round shapes are
 * rounded rectangles whose arc equals their width, which yields circles when the icon is square.
 * Unlike the checkbox, focus here comes only from the state's FOCUSED bit.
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
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class RadioButtonIconPainter extends SyntheticaBasicIconPainter {

  public RadioButtonIconPainter() { 
    super(null,14,14);
  }

  public void paint2D(SynthContext context, Graphics2D g2D, float x, float y, float width, float height) {    
    boolean isDisabled = (context.getComponentState() & SynthConstants.DISABLED) > 0;
    boolean isArmed = (context.getComponentState() & SynthConstants.PRESSED) > 0;
    boolean isSelected = (context.getComponentState() & SynthConstants.SELECTED) > 0;
    boolean isFocused = (context.getComponentState() & SynthConstants.FOCUSED) > 0;
    boolean isHover = (context.getComponentState() & SynthConstants.MOUSE_OVER) > 0;

    JComponent comp = context.getComponent();
    Color backgroundColor=getSyntheticaBackgroundColor(comp);
    Synthetica2DUtils.BlendMode bgBlendMode=getSyntheticaBackgroundBlendMode(comp);    


    // The arc equals the width; for a 14x14 icon this gives a full circle of diameter 14.
    Shape s = createShape(0, 0, width, height, width);

    // Precedence runs disabled, then pressed and selected, pressed, selected, and idle. The idle
    // fill uses four stops fading from near-white at the top to light gray at the bottom. Each
    // colour is blended with the component background using its blend mode.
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

    // The fill region is the circle passed through subtractStroke with the current g2D; the
    // unmodified circle is outlined next.
    g2D.fill(subtractStroke(g2D,s));    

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


    // The ring is drawn only when focused, when focus painting is allowed and when the client
    // property (default true) is true. The cast requires an AbstractButton.
    boolean paintFocus = (Boolean) SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", context.getComponent(), true);
    if (isFocused && ((AbstractButton) context.getComponent()).isFocusPainted() && paintFocus) {
      float focusStroke = 2.0f;

      // With stroke 2 the ring path starts at 0.5, and its size and arc are both the width minus
      // one; at 14 this is a 13-unit circle offset by half a unit.
      Shape focusShape = createShape((focusStroke-1)/2f,(focusStroke-1)/2f, width - focusStroke+(1), height - focusStroke+(1), width - focusStroke+(1));
      g2D.setStroke(new BasicStroke(focusStroke));
      g2D.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());

      g2D.draw(focusShape);
    }

    if(isSelected){      
      // Inset 3.5 on every side; at 14x14 it is a 7-unit circle spanning 3.5 to 10.5.
      Shape selectIconShape = createSelectedShape(3.5f,3.5f,width-7f, height-7f, width-7f);

      // Disabled dots are gray, pressed ones off-white and the rest white.
      if(isDisabled){
        g2D.setPaint(new Color(0xA0A0A0));
      } else if (isArmed){
        g2D.setPaint(new Color(0xF0F0F0));
      } else {
        g2D.setPaint(Color.WHITE);
      }

      g2D.fill(selectIconShape);
    }

    // Painted last so the hover colour tints both the fill and the dot.
    if(isHover){
      s = createShape(0, 0, width, height, width);
      g2D.setPaint(SyntheticaSimple2DLookAndFeel.getHoverColor());
      g2D.fill(subtractStroke(g2D,s));
    }
  }

  private Shape createShape(final float x, final float y, final float width, final float height, final float arc) {
    return new RoundRectangle2D.Float(x, y, width, height, arc, arc);
  }

  /**
   * Same geometry as createShape, kept as a separate method for the selected dot.
   */
  private Shape createSelectedShape(final float x, final float y, final float width, final float height, final float arc) {
    return new RoundRectangle2D.Float(x, y, width, height, arc, arc);
  }
}
