/*
 * Paints a toolbar handle as a line of small bumps centred in the area. Horizontal orientation
 * stacks them down the height, any other orientation runs them along the width. Each bump is a
 * gray square with a white strip under it and a white strip on its right.
 */
package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * The <code>ToolBarHandlePainter</code> class paints the dotted handle.
 * 
 */
public class ToolBarHandlePainter extends de.javasoft.plaf.synthetica.painter.ToolBarHandlePainter {

	/** {@inheritDoc} */
	@Override public void paintHandle(JComponent component, SyntheticaState state, int orientation, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2d = (Graphics2D) g;
		int size = (int)(3*getScale());
		int gap	 = (int)(3*getScale());
		int unit = size + gap;
		int length = orientation == SwingConstants.HORIZONTAL ? h : w;
		// Dots fit when each gap is counted except the last. At scale 1, size 3 and gap 3 give a
		// unit of 6, so a length of 20 yields (20 + 3) / 6 = 3 dots.
		int dots = (length + gap) / unit;
		// The run of dots spans dots * unit - gap and is centred in the length. For the example
		// above that is 15, so the start offset is (20 - 18 + 3 + 1) / 2 = 3.
		float posX = orientation == SwingConstants.HORIZONTAL ? x + w / 2 - size / 2 : x + (w - dots * unit + gap + 1) / 2;
		float posY = orientation == SwingConstants.HORIZONTAL ? y + (h - dots * unit + gap + 1) / 2 : y + h / 2 - size / 2;
		for(int i = 0; i < dots; i++){
			paintBump(g2d, posX, posY, size);
			posX += orientation == SwingConstants.HORIZONTAL ? 0 : unit;
			posY += orientation == SwingConstants.HORIZONTAL ? unit : 0;
		}
	}
	
	private void paintBump(Graphics2D g2d, float x, float y, float size){
		float scale = getScale();
		// The gray square is one scale unit smaller each way, which leaves room for the white
		// bottom and right strips.
		Shape shape = createShape(x, y, size - scale, size - scale);
		g2d.setPaint(new Color(0xd2d2d2));
		g2d.fill(shape);
		shape = createShape(x, y + size - scale, size - scale, scale);
		g2d.setPaint(new Color(0xFFFFFF));
		g2d.fill(shape);
		shape = createShape(x + size - scale, y, scale, size);
		// Both stops are white, so the right strip comes out solid white.
		g2d.setPaint(createLinearGradientPaint(x, y,x, y + size - 1,
				new float[]{0.67f,0.671f},
				new Color[]{new Color(0xFFFFFF),new Color(0xFFFFFF)}));
		g2d.fill(shape);
	}
	
	private Shape createShape(float x,float y,float w, float h){
		return new Rectangle2D.Float(x,y,w,h);
	}
}
