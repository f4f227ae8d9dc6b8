/*
 * Paints toggle buttons in two passes. The first fills the background with a gradient chosen by
 * state (disabled, pressed or selected, normal) and tinted through blend with the component's
 * background color and blend mode, then lays a hover overlay on top. The second pass uses a newly
 * prepared graphics to draw the border, but only on opaque buttons, and then the focus ring. All
 * shapes come from ButtonPainter, so the "JButton.segmentPosition" value read by the SynthContext
 * overload changes the outline.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

/**
 * The <code>ToggleButtonPainter</code> class paints the
 * background, border and focus of toggle buttons.
 * 
 */
public class ToggleButtonPainter extends de.javasoft.plaf.synthetica.painter.ToggleButtonPainter {

	private final static float	ARC	= SyntheticaSimple2DLookAndFeel.ARC;
	
	/** {@inheritDoc} */
	@Override public void paintToggleButtonBackground(SynthContext context,
			Graphics g, int x, int y, int w, int h) {
		// Tiny buttons are skipped. At scale 1, any width or height of 3 or less returns, and 4 is
		// the smallest size painted.
		if(!paintCheck(context) || h <= getScale() * 2 + 1 || w <= getScale() * 2 + 1){
			return;
		}
		paintToggleButtonBackground(context.getComponent(), new SyntheticaState(context.getComponentState()), 
				(String)context.getComponent().getClientProperty("JButton.segmentPosition"), g, x, y, w, h);
	}
	
	/** {@inheritDoc} */
	@Override public void paintToggleButtonBackground(JComponent component, SyntheticaState state, String segmentPos, Graphics g, int x, int y, int w, int h) {
		// This background pass prepares with a final flag of false, while the border pass below
		// uses true. Each preparation is paired with its own restoreGraphics2D.
		Graphics2D g2d 				= prepareGraphics2D(null, g, x, y, false);
		Shape 	 outerShape 		= createShape(0,0,calcRelativeLength(g2d, w, 0),calcRelativeLength(g2d, h, 0), scaleArc(ARC), segmentPos, false, false);
		// The gradient ends are moved one stroke width inward, down from the top and up from the
		// bottom.
		float strokeWidth 			= 1;
		
		final Color sc = getSyntheticaBackgroundColor(component);
		Synthetica2DUtils.BlendMode bm = getSyntheticaBackgroundBlendMode(component);
    
		// background
		if(state.isSet(SyntheticaState.State.DISABLED)){
			g2d.setPaint(new Color(0xefefef));
		}
		else if(state.isSet(SyntheticaState.State.PRESSED) || state.isSet(SyntheticaState.State.SELECTED)){
			// pressed / selected
			g2d.setPaint(createLinearGradientPaint(0,calcRelativeGradientPos(g2d, 0, strokeWidth),0,calcRelativeGradientPos(g2d, h - 1, -strokeWidth),
					new float[]{0,0.05f,1},
					new Color[]{blend(new Color(0xb1b1b1),sc,bm),
								blend(new Color(0xc2c2c2),sc,bm),
								blend(new Color(0xd1d1d1),sc,bm)}));
		}
		else{
			// normal
			g2d.setPaint(createLinearGradientPaint(0,calcRelativeGradientPos(g2d, 0, strokeWidth),0,calcRelativeGradientPos(g2d, h - 1, -strokeWidth),
					new float[]{0,0.50f,0.75f,1},
					new Color[]{blend(new Color(0xf0f0f0),sc,bm),
								blend(new Color(0xe7e7e7),sc,bm),
								blend(new Color(0xe1e1e1),sc,bm),
								blend(new Color(0xd2d2d2),sc,bm)}));
						
		}
		g2d.fill(subtractStroke(g2d, outerShape));
		// hover
		if(state.isSet(SyntheticaState.State.HOVER)){
			if(!state.isSet(SyntheticaState.State.PRESSED) && !state.isSet(SyntheticaState.State.SELECTED)){
				g2d.setPaint(SyntheticaSimple2DLookAndFeel.getHoverColor());
			}
			else{
				g2d.setPaint(new Color(0x17000000, true));
			}
			g2d.fill(subtractStroke(g2d, outerShape));
		}
		restoreGraphics2D(g2d);
		
		g2d				= prepareGraphics2D(null, g, x, y, true);
		float arc 		= scaleArc(ARC);
		// Transparent buttons get no border, but the focus ring is still drawn.
		if(SyntheticaLookAndFeel.isOpaque(component)){
			paintBorder(component, state, g2d, x, y, w, h, segmentPos, arc);
		}
		paintFocus(component, state, g2d, x, y, w, h, segmentPos, arc);
		restoreGraphics2D(g2d);
	}
    
    /**
     * Picks the outline paint by state and draws the outline. Buttons that are neither selected
     * nor disabled also get a white inner highlight one unit inside the outline.
     */
    private void paintBorder(JComponent component, SyntheticaState state, Graphics2D g2d, int x, int y, int w, int h, String segmentPosition, float arc){
    	float smallArc = arc;
    	if(state.isSet(SyntheticaState.State.DISABLED)){
			g2d.setPaint(new Color(0xc4c4c4));
		}
		else if(state.isSet(SyntheticaState.State.PRESSED) || state.isSet(SyntheticaState.State.SELECTED)){
			// Half the arc is turned into a gradient fraction of the height. For example, arc 8
			// and h 32 give stops 0, 0.125, 0.875, 1. Below one half, so that on low buttons the
			// stops still increase.
			smallArc /= 2f;
			smallArc /= h;
			smallArc = Math.min(smallArc, 0.49f);
			g2d.setPaint(createLinearGradientPaint(0,calcRelativeGradientPos(g2d, 0, 0),0,calcRelativeGradientPos(g2d, h - 1, 0),
												new float[]{0,		smallArc,		1 - smallArc,	1},
												new Color[]{new Color(0x808080),	new Color(0x909090),	new Color(0xaaaaaa),	new Color(0xfcfcfc)} 
							));
		}
		else{
			// Only the normal-state border is tinted with the background color. The disabled and
			// pressed borders use fixed colors.
			final Color sc = getSyntheticaBackgroundColor(component);
			Synthetica2DUtils.BlendMode bm = getSyntheticaBackgroundBlendMode(component);
			g2d.setPaint(createLinearGradientPaint(0,calcRelativeGradientPos(g2d, 0, 0),0,calcRelativeGradientPos(g2d,h - 1, 0),
												new float[]{0,1},
												new Color[]{blend(new Color(0xcccccc),sc,bm),
															blend(new Color(0x808080),sc,bm)}));
		}		
		
		g2d.draw(createShape(0, 0, calcRelativeLength(g2d, w, 0), calcRelativeLength(g2d, h, 0), arc, segmentPosition, true, false));
		
		// A pressed button that is not selected still gets the highlight, because only SELECTED
		// and DISABLED suppress it.
		if(!state.isSet(SyntheticaState.State.SELECTED) && !state.isSet(SyntheticaState.State.DISABLED)) {
			// paint inner highlight
			g2d.setPaint(createLinearGradientPaint(0,calcRelativeGradientPos(g2d, 0, 0),0,calcRelativeGradientPos(g2d, h - 1, 0),
													new float[]{0,1},
													new Color[]{new Color(0x7fffffff,true),new Color(0x3fffffff,true)}
											));
			g2d.draw(createShape(calcRelativePos(g2d, 0, 1), calcRelativePos(g2d, 0, 1),
					calcRelativeLength(g2d, w, -2), calcRelativeLength(g2d, h, -2), calcRelativeArc(g2d, arc, -2), segmentPosition, true, false));
		}
    }
    
    private void paintFocus(JComponent component, SyntheticaState state, Graphics2D g2d, int x, int y, int w, int h, String segmentPosition, float arc){
    	boolean paintFocus	= ((Boolean)SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", component, true)).booleanValue();
		// Requires the FOCUSED state, isFocusPainted and the paintFocus property (default true).
		// The cast means the component must be an AbstractButton here.
		if( state.isSet(SyntheticaState.State.FOCUSED) && ((AbstractButton)component).isFocusPainted() && paintFocus){
			g2d.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());
			// Focus shapes pass true for the stretch flag, where border shapes pass false.
			g2d.draw(createShape(0, 0, calcRelativeLength(g2d, w, 0), calcRelativeLength(g2d, h, 0), arc,segmentPosition, true, true));
			g2d.draw(createShape(getScale(), getScale(),	calcRelativeLength(g2d, w, -2), calcRelativeLength(g2d, h, -2), calcRelativeArc(g2d, arc, -2), segmentPosition, true, true));
		}
    }
	
	private Shape createShape(float x,float y,float w, float h, float arc, String segmentPositionString, boolean applySegManipulation, boolean strechSegButton){
		// Shapes come from the ButtonPainter instance, so segmented toggle buttons share the
		// button geometry.
		return ButtonPainter.getInstance().createShape(x, y, w, h, arc, segmentPositionString, applySegManipulation, strechSegButton);
	}
}
