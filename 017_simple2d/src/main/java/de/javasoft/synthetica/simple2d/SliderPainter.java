/*
 * Paints a rounded slider thumb and a rounded track. The thumb is filled with a vertical or
 * horizontal gradient blended with the component's Synthetica background colour, or flat grey when
 * disabled. A hover overlay and three etched grip lines at scale 1 are drawn on top. The thumb
 * border adds an inner highlight when enabled and unfocused, or a two-ring focus outline when
 * focused. Slider background and border are left empty. Every method brackets its drawing with
 * prepareGraphics2D and restoreGraphics2D.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class SliderPainter extends de.javasoft.plaf.synthetica.painter.SliderPainter {
	/**
	 * Corner arc is read once from the look and feel at class load, so later setArc calls do not
	 * reach this painter.
	 */
	private static final float ARC             = SyntheticaSimple2DLookAndFeel.ARC;
	/**
	 * Tighter arc used for the track than for the thumb.
	 */
	private static final float TRACK_ARC       = 4;
	
	@Override
	public void paintSliderBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {}

	@Override
	public void paintSliderBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {}

	@Override
	public void paintSliderThumbBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
		JComponent  c = ctx.getComponent();
		Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, true);
		// Built at the origin because prepareGraphics2D receives x and y; fill and border use the
		// same geometry.
		Shape       shape = createThumbShape(0, 0, calcRelativeLength(g2D, w, 0), calcRelativeLength(g2D, h, 0), scaleArc(ARC));
		//fill shape
		if ((ctx.getComponentState() & SynthConstants.DISABLED) > 0) { 
			// Disabled state overrides the gradient and the blend colour.
			g2D.setPaint(new Color(0xEFEFEF));
		} else {
			Color syntheticaBackgroundColor = getSyntheticaBackgroundColor(c);
			Synthetica2DUtils.BlendMode syntheticaBackgroundBlendMode = getSyntheticaBackgroundBlendMode(c);
	        // The gradient runs across the thumb's thickness, inset by one unit at each end: top
	        // to bottom for horizontal sliders, left to right for vertical ones.
	        float offset = 1.0f;
        	float startX = 0f, startY = 0f, stopX = 0f, stopY = 0f;
        	if (orientation == JSlider.HORIZONTAL) {
	        	startY = calcRelativeGradientPos(g2D, startY, offset);
            	stopY  = calcRelativeGradientPos(g2D, h - 1, -offset);
        	} else {
        		startX = calcRelativeGradientPos(g2D, startX, offset);
            	stopX  = calcRelativeGradientPos(g2D, w - 1, -offset);
        	}
        	// Stops 0–0.25 are white and 0.75–1 are light grey, each blended with the component
        	// background, so the middle half is the transition.
        	Paint paint = createLinearGradientPaint(startX, startY, stopX, stopY, new float[] { 0.0f, 0.25f, 0.75f, 1.0f },
								                                           new Color[] { blend(new Color(0xFFFFFF), syntheticaBackgroundColor, syntheticaBackgroundBlendMode),
								                                        		 blend(new Color(0xFFFFFF), syntheticaBackgroundColor, syntheticaBackgroundBlendMode),
								                                                 blend(new Color(0xE2E2E2), syntheticaBackgroundColor, syntheticaBackgroundBlendMode),
							                                                     blend(new Color(0xE2E2E2), syntheticaBackgroundColor, syntheticaBackgroundBlendMode)});
			g2D.setPaint(paint);
		}
		// subtractStroke shrinks the fill so it does not cover the border drawn later.
		g2D.fill(subtractStroke(g2D, shape));
		//paint hover overlay
		if ((ctx.getComponentState() & SynthConstants.MOUSE_OVER) > 0) {
			// Overlay is a translucent colour filled over the gradient only while the mouse is
			// over the thumb.
			g2D.setPaint(SyntheticaSimple2DLookAndFeel.getHoverColor());
			g2D.fill(subtractStroke(g2D, shape));
		}
		//draw grip
		for (int i = 0; i < (int)(9 * getScale()); i = i + (int)(3 * getScale())) {

			// The enclosing loop steps i by (int)(3*scale) below (int)(9*scale). Scale 1 gives i =
			// 0, 3, 6, that is three lines, while scale 1.5 gives i = 0, 4, 8, 12, that is four
			// lines.
			float gripStartX;
			float gripStartY;
			float gripStopX;
			float gripStopY;
			
			if (orientation == JSlider.HORIZONTAL) {
				// w / 2 is integer division. For w = 20 at scale 1, the lines sit at x = 6, 9 and
				// 12 and run from y = 4 to h - 5.
				gripStartX = w / 2 - getScale() + i - 3 * getScale();
				gripStartY = 4  * getScale();
				gripStopX = gripStartX;
				gripStopY = h - 5 * getScale();
			} else {
				gripStartX = 4 * getScale();
				gripStartY = h / 2 - getScale() + i - 3 * getScale();
				gripStopX  = w - 5 * getScale();
				gripStopY  = gripStartY;
			}
			
			Shape line = createGripShape(gripStartX, gripStartY, gripStopX, gripStopY);
			g2D.setPaint(new Color(0x1F000000, true));
			g2D.draw(line);
			// The light partner line is shifted one scale unit right for horizontal sliders, or
			// down for vertical ones.
			line = createGripShape(gripStartX + (orientation == JSlider.HORIZONTAL ? getScale() : 0),
								   gripStartY + (orientation == JSlider.HORIZONTAL ? 0 : getScale()),
								   gripStopX + (orientation == JSlider.HORIZONTAL ? getScale() : 0),
								   gripStopY + (orientation == JSlider.HORIZONTAL ? 0 : getScale()));
			g2D.setPaint(new Color(0xFCFFFFFF, true));
			g2D.draw(line);
		}
		restoreGraphics2D(g2D);
	}

	@Override
	public void paintSliderThumbBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h, int orientation) {
		boolean disabled = (ctx.getComponentState() & SynthConstants.DISABLED) > 0;
		Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, true);
		Shape      shape  = createThumbShape(0, 0, calcRelativeLength(g2D, w, 0), calcRelativeLength(g2D, h, 0), scaleArc(ARC));
		//draw border
		if (disabled) {
			g2D.setPaint(new Color(0xC4C4C4));
		} else {
			float startX = 0f, startY = 0f, stopX = 0f, stopY = 0f;
			if (orientation == JSlider.HORIZONTAL)  {
				// Border gradient spans the full thumb thickness, darker at the far edge.
				stopY  = calcRelativeGradientPos(g2D, h - 1, 0);
				startY = calcRelativeGradientPos(g2D, 0, 0);
			} else {
				stopX  = calcRelativeGradientPos(g2D, w - 1, 0);
				startX = calcRelativeGradientPos(g2D, 0, 0);
			}
			g2D.setPaint(createLinearGradientPaint(startX, startY, stopX, stopY, new float[] { 0, 1f }, new Color[] { new Color(0x27000000, true), new Color(0x3F000000, true) } ));
		}
		g2D.draw(shape);
		//draw inner border if is not disabled and does not have focus
		if (!disabled && !ctx.getComponent().hasFocus()) {
			float startX = 0f, startY = 0f, stopX = 0f, stopY = 0f;
			if (orientation == JSlider.HORIZONTAL)  {
				stopY = calcRelativeGradientPos(g2D, h - 1, 0);
				startY = calcRelativeGradientPos(g2D, 0, 0);
			} else {
				stopX = calcRelativeGradientPos(g2D, w - 1, 0);
				startX = calcRelativeGradientPos(g2D, 0, 0);
			}
			g2D.setPaint(createLinearGradientPaint(startX, startY, stopX, stopY, new float[] {0, 1f}, new Color[] {new Color(0x7FFFFFFF , true), new Color(0x3fffffff, true)}));
			// Reassigning shape here matters for the focus code below. When the thumb is focused
			// this block is skipped, so the focus outline draws the outer shape.
			shape = createThumbShape(calcRelativePos(g2D, 0, 1), calcRelativePos(g2D, 0, 1), calcRelativeLength(g2D, w, -2), calcRelativeLength(g2D, h, -2), calcRelativeArc(g2D, scaleArc(ARC), -2));
			g2D.draw(shape);
		}		
		//paint focus
		boolean paintFocus = (Boolean)SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", ctx.getComponent(), Boolean.TRUE);
		if (ctx.getComponent().hasFocus() && paintFocus) {
			g2D.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());
			// Focus is two rings: the outer shape, and one inset by getScale() and shrunk by 2.
			g2D.draw(shape);
			g2D.draw(createThumbShape(getScale(), getScale(), calcRelativeLength(g2D, w, -2), calcRelativeLength(g2D, h, -2), calcRelativeArc(g2D, scaleArc(ARC), -2)));
		}
		restoreGraphics2D(g2D);
	}

	@Override
	public void paintSliderTrackBackground(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, true);
		// Track background is a barely visible dark fill inside the border stroke.
		Shape   shape  = createTrackShape(0, 0, calcRelativeLength(g2D, w, 0), calcRelativeLength(g2D, h, 0), scaleArc(TRACK_ARC));
		g2D.setPaint(new Color(0x0c000000, true));
		g2D.fill(subtractStroke(g2D, shape));
		restoreGraphics2D(g2D);
	}

	@Override
	public void paintSliderTrackBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
		// Orientation is read from the component, which must be a JSlider or the cast fails.
		int orientation = ((JSlider)ctx.getComponent()).getOrientation();
		Graphics2D g2D = prepareGraphics2D(ctx, g, x, y, true);
		Shape   shape  = createTrackShape(0, 0, calcRelativeLength(g2D, w, 0), calcRelativeLength(g2D, h, 0), scaleArc(TRACK_ARC));
		float startX = 0f, startY = 0f, stopX = 0f, stopY = 0f;
		if (orientation == JSlider.HORIZONTAL) {
			stopY = calcRelativeGradientPos(g2D, h - 1, 0);
			startY = calcRelativeGradientPos(g2D, 0, 0);
		} else {
			stopX = calcRelativeGradientPos(g2D, w - 1, 0);
			startX = calcRelativeGradientPos(g2D, 0, 0);
		}
		// Gradient runs dark to faint white at 0.75 to stronger white at the far edge, giving a
		// sunken track.
		Paint paint = createLinearGradientPaint(startX, startY, stopX, stopY, new float[] { 0f, 0.75f, 1f },
								                                              new Color[] { new Color(0x3f000000, true), new Color(0x3fffffff, true), new Color(0xccffffff, true) });
		g2D.setPaint(paint);
		g2D.draw(shape);
		restoreGraphics2D(g2D);
	}

	private Shape createThumbShape(float minX, float minY, float width, float height, float arc) {
		return new RoundRectangle2D.Float(minX, minY, width, height, arc, arc);
	}

	private Shape createGripShape(float x1, float y1, float x2, float y2) {
		return new Line2D.Float(x1, y1, x2, y2);
	}
	
	private Shape createTrackShape(float minX, float minY, float width, float height, float arc) {
		return new RoundRectangle2D.Float(minX, minY, width, height, arc, arc);
	}

}
