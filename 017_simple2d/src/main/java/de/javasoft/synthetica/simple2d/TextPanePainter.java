/*
 * Fills text pane backgrounds with a plain rectangle through TextComponentPainter.fill and draws
 * no border.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.plaf.synth.SynthContext;

/**
 * The <code>TextPanePainter</code> class paints the background of text panes.
 * 
 */
public class TextPanePainter extends de.javasoft.plaf.synthetica.painter.TextPanePainter {
	
	/** {@inheritDoc} */
	@Override public void paintTextPaneBackground(SynthContext context,
			Graphics g, int x, int y, int w, int h) {
		// A BasicStroke of width 0 is installed here. When fill reads the stroke width to offset
		// its inset rectangle, that offset is therefore zero.
		Graphics2D g2d = prepareGraphics2D(context, g, x, y, false, true, new BasicStroke(0));
		TextComponentPainter.fill(context, createShape(0,0,calcRelativeLength(g2d, w, 0),calcRelativeLength(g2d, h, 0)), g2d, x, y, w, h);
		restoreGraphics2D(g2d);
	}

	/** {@inheritDoc} */
	@Override public void paintTextPaneBorder(SynthContext context,
			Graphics g, int x, int y, int w, int h) {
		// Draws nothing, so this painter gives text panes no border.
		return;
	}
	
	private Shape createShape(float x,float y,float w, float h){
		return new Rectangle2D.Float(x,y,w,h);
	}
	
	/** {@inheritDoc} */
	@Override public Insets getCacheScaleInsets(SynthContext context, String keySuffix) {
		// The extra 4 on the top inset equals the pixel span that TextComponentPainter.fill gives
		// the first gradient segment of text components (4 / h).
		Insets insets = super.getCacheScaleInsets(context, keySuffix);
		insets.top += 4;
		return insets;
	}
}
