/*
 * Paints text field backgrounds and rounded outlines. Both paint methods return early when
 * paintCheck fails, prepare a Graphics2D with prepareGraphics2D and restore it at the end. Each
 * builds a rounded rectangle from the scaled width, height and ARC, then hands it to
 * TextComponentPainter: fill for the background, draw for the border. On a focused field whose
 * "Synthetica.paintFocus" client property (default true) allows it, a two-line focus ring is drawn
 * over the outline.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * The <code>TextFieldPainter</code> class paints the background and the
 * rounded border of text fields.
 * 
 */
public class TextFieldPainter extends de.javasoft.plaf.synthetica.painter.TextFieldPainter{
	
	private static final float  ARC = SyntheticaSimple2DLookAndFeel.ARC;

	/** {@inheritDoc} */
	@Override public void paintTextFieldBackground(SynthContext context,Graphics g,int x,int y,int w,int h){
		if(!paintCheck(context)){
			return;
		}
		Graphics2D g2d				= prepareGraphics2D(context, g, x, y, true);
		// The rounded shape passes through subtractStroke before fill receives it.
		TextComponentPainter.fill(context, 
				subtractStroke(g2d, createShape(0,0,calcRelativeLength(g2d, w, 0),calcRelativeLength(g2d, h, 0), scaleArc(ARC))),
				g2d, x, y, w, h);
		restoreGraphics2D(g2d);
	}

	/** {@inheritDoc} */
	@Override public void paintTextFieldBorder(SynthContext context,Graphics g,int x,int y,int w,int h){
		if(!paintCheck(context)){
			return;
		}
		Graphics2D g2d				= prepareGraphics2D(context, g, x, y, true);
		Shape 	   outerShape		= createShape(0,0,calcRelativeLength(g2d, w, 0),calcRelativeLength(g2d, h, 0), scaleArc(ARC));
		TextComponentPainter.draw(context, outerShape, g2d, x, y, w, h);
		boolean paintFocus			= ((Boolean)SyntheticaLookAndFeel.getClientProperty("Synthetica.paintFocus", context.getComponent(), true)).booleanValue();
		// The focus ring redraws the outer outline in the focus color, then a second outline one
		// scale unit in, two relative units smaller and with a matching smaller arc. Together they
		// form a ring two lines wide.
		if((context.getComponentState() & SynthConstants.FOCUSED) > 0 && paintFocus){
			g2d.setPaint(SyntheticaSimple2DLookAndFeel.getFocusColor());
			g2d.draw(outerShape);
			Shape innerShape = createShape(getScale(),getScale(),calcRelativeLength(g2d, w, -2),calcRelativeLength(g2d, h, -2), calcRelativeArc(g2d, scaleArc(ARC), -2));
			g2d.draw(innerShape);
		}
		restoreGraphics2D(g2d);
	}
	
	private Shape createShape(float posX, float posY,float w,float h, float arc){
		return new RoundRectangle2D.Float(posX,posY,w,h,arc,arc);
	}
}
