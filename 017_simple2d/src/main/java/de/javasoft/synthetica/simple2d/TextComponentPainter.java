package de.javasoft.synthetica.simple2d;

import static de.javasoft.plaf.synthetica.painter.SyntheticaComponentPainter.blend;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.painter.SyntheticaComponentPainter;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.text.JTextComponent;

/**
 * The <code>TextComponentPainter</code> class is a helper for {@link TextPanePainter} and {@link TextFieldPainter}.
 */
class TextComponentPainter {
	
	/**
	 * Enabled gradient colors, from top to bottom. Every color here is blended with the
	 * component's Synthetica background color before it is painted.
	 */
	static final int TC_ENABLED_BACKGROUND1 		= 0xebebeb;
	static final int TC_ENABLED_BACKGROUND2 		= 0xfbfbfb;
	static final int TC_ENABLED_BACKGROUND3 		= 0xffffff;
	static final int TC_DISABLED_BACKGROUND			= 0xefefef;
					
	/**
	 * Colors for non-editable text components. They are used in place of the enabled colors.
	 */
	static final int TC_LOCKED_BACKGROUND1 			= 0xdfdfdf;
	static final int TC_LOCKED_BACKGROUND2 			= 0xe7e7e7;
	//---------------------------------------------------------------------------
	
	static final boolean MODIFY_CUSTOM_BACKGROUND = false;

	/**
	 * Paint the background of the text component before beeing painted by the ui delegate
	 * 
	 * @param context the {@link SynthContext} to which the ui delegate belongs
	 * @param s the {@link java.awt.Shape} to paint
	 * @param g the {@link Graphics2D} of the {@link SynthContext}
	 * @param x the x position
	 * @param y the y position
	 * @param w the width
	 * @param h the height
	 */
	static void fill(SynthContext context, Shape s, Graphics2D g, float x, float y, float w, float h){
		final JComponent component = context.getComponent();
		// Transparent components get no background at all. The caller's shape is then never
		// filled.
		if(!SyntheticaLookAndFeel.isOpaque(component)){
			return;
		}
		Border border = component.getBorder();
		Border defaultBorder = SyntheticaLookAndFeel.findDefaultBorder(border);
		// The default border counts as a SynthBorder only when its class name matches exactly, so
		// subclasses of SynthBorder do not count.
		boolean paintSynthBorder = defaultBorder == null ? false : defaultBorder.getClass().getName().equals("javax.swing.plaf.synth.SynthBorder");
		// This is true only when the default border is the inside border of a CompoundBorder.
		boolean paintSynthBorderAsInner = (border instanceof CompoundBorder) && ((CompoundBorder) border).getInsideBorder() == defaultBorder;
		boolean inViewport = component.getParent() instanceof JViewport;
		boolean isOpaque		= SyntheticaLookAndFeel.isOpaque(component);
		boolean isTextComponent = component instanceof JTextArea || component instanceof JTextPane || component instanceof JEditorPane;
		
		final Color sc = SyntheticaComponentPainter.getSyntheticaBackgroundColor(component);
		Synthetica2DUtils.BlendMode bm = SyntheticaComponentPainter.getSyntheticaBackgroundBlendMode(component);
        
		// Text areas, text panes and editor panes inside a viewport get no fill here. Every other
		// opaque component does.
		if(isOpaque && (!isTextComponent || !inViewport)){
			Insets insets 			= component.getInsets();
			Shape  filledShape		= s;
			// MODIFY_CUSTOM_BACKGROUND is false, so multi-line text components always fill the
			// given shape unchanged.
			if((MODIFY_CUSTOM_BACKGROUND || !isTextComponent) && border != null){
				if(!paintSynthBorder){
					// The current stroke must be a BasicStroke, or this cast throws. Half its
					// width moves the rectangle back onto the stroke's centre. For example, stroke
					// 1 and left inset 2 give a left edge of x + 1.5.
					float lWidth = ((BasicStroke)g.getStroke()).getLineWidth();
					lWidth /= 2f;
					filledShape = new Rectangle2D.Float(x + insets.left - lWidth, y + insets.top - lWidth, w - insets.left - insets.right, h - insets.top - insets.bottom);		
				}
				else if(paintSynthBorderAsInner){
					Insets synthBorderInsets = defaultBorder.getBorderInsets(component);
					float posX = x + insets.left - synthBorderInsets.left;
					float posY = y + insets.top - synthBorderInsets.top;
					// The shape is scaled into the area left by the outer border only. For
					// example, w = 100, insets 5/5 and SynthBorder insets 2/2 give newW = 94, a
					// scale of 0.94. The transform stays on g and also applies to the fill below.
					float newW = w - (insets.left - synthBorderInsets.left + insets.right - synthBorderInsets.right);
					float newH = h - (insets.top - synthBorderInsets.top + insets.bottom - synthBorderInsets.bottom);
					AffineTransform at = new AffineTransform();
					at.translate(posX, posY);
					at.scale(newW / w, newH / h);
					g.transform(at);
				}
			}
			// Any DISABLED bit selects one flat color, whatever the editable state.
			if((context.getComponentState() & SynthConstants.DISABLED) > 0){
				g.setPaint(new Color(TC_DISABLED_BACKGROUND));
			}
			else{
				// The middle stop sits 4 units below the top for multi-line components and at a
				// quarter of the height otherwise. For example, h = 40 gives 0.1.
				float relStop2 = isTextComponent ? 4 / h : 0.25f;
				if(component instanceof JTextComponent){
					JTextComponent tc = (JTextComponent)component;
					// inViewport selects a flat or gradient look for each editable state.
					if(!tc.isEditable() && !inViewport){
						// non-editable, outside a viewport
						g.setPaint(SyntheticaLookAndFeel.createLinearGradientPaint(0, y,0,y+h-1,
								new float[]{0,relStop2,1},
								new Color[]{blend(new Color(TC_LOCKED_BACKGROUND1),sc,bm),
											blend(new Color(TC_LOCKED_BACKGROUND2),sc,bm),
											blend(new Color(TC_LOCKED_BACKGROUND2),sc,bm)}));
					}
					else if(!tc.isEditable() && inViewport){
						// non-editable inside a viewport
						g.setPaint(blend(new Color(TC_LOCKED_BACKGROUND2),sc,bm));
					}
					else if(tc.isEditable() && !inViewport){
						// editable, outside a viewport
						g.setPaint(SyntheticaLookAndFeel.createLinearGradientPaint(0, y,0,y+h-1,
								new float[]{0,relStop2,1},
								new Color[]{blend(new Color(TC_ENABLED_BACKGROUND1),sc,bm),
											blend(new Color(TC_ENABLED_BACKGROUND2),sc,bm),
											blend(new Color(TC_ENABLED_BACKGROUND3),sc,bm)}));
					}
					else if(tc.isEditable() && inViewport){
						// editable inside a viewport
						g.setPaint(SyntheticaLookAndFeel.createLinearGradientPaint(0, y,0,y+h-1,
								new float[]{0,1},
								new Color[]{blend(new Color(TC_ENABLED_BACKGROUND2),sc,bm),
											blend(new Color(TC_ENABLED_BACKGROUND3),sc,bm)}));
					}
				}
				else{
					// Components that are not a JTextComponent always get the editable gradient.
					g.setPaint(SyntheticaLookAndFeel.createLinearGradientPaint(0, y,0,y+h-1,
								new float[]{0,relStop2,1},
								new Color[]{blend(new Color(TC_ENABLED_BACKGROUND1),sc,bm),
											blend(new Color(TC_ENABLED_BACKGROUND2),sc,bm),
											blend(new Color(TC_ENABLED_BACKGROUND3),sc,bm)}));
				}
			}
			g.fill(filledShape);
		}
	}
	
	/**
	 * Paint the border of the text component before beeing painted by the ui delegate
	 * 
	 * @param context the {@link SynthContext} to which the ui delegate belongs
	 * @param s the {@link Shape} to paint
	 * @param g the {@link Graphics2D} of the {@link SynthContext}
	 * @param x the x position
	 * @param y the y position
	 * @param w the width
	 * @param h the height
	 */
	static void draw(SynthContext context, Shape s, Graphics2D g, float x, float y, float w, float h){
		if(!SyntheticaLookAndFeel.isOpaque(context.getComponent())){
			return;
		}
		if((context.getComponentState() & SynthConstants.DISABLED) > 0){
			g.setPaint(new Color(0x2e000000, true));
		}
		else{
			g.setPaint(new GradientPaint(x, y, new Color(0x33000000, true), x, y + h - 1,  new Color(0x19000000, true)));
		}
		g.draw(s);
	}

}
