/*
 * Simple2D status bar background. It fills the bar with a translucent vertical gradient, then
 * draws a triangular resize grip of small bumps in the lower-right corner. The grip is left out
 * when the window is a maximized JFrame. Grip sizes are multiplied by getScale().
 */
package de.javasoft.plaf.synthetica.simple2D;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class StatusBarPainter extends de.javasoft.plaf.synthetica.painter.StatusBarPainter{

	/* Background */

	public void paintStatusBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		// Fades from faint translucent white at the top through increasingly dark translucent
		// black towards the bottom row.
		g2.setPaint(createLinearGradientPaint(0, calcRelativeGradientPos(g2, 0, 0), 0, calcRelativeGradientPos(g2, h-1, 0), new float[]{0, 0.5f, 0.75f, 1},
											  new Color[]{new Color(0x0FFFFFFF, true), new Color(0x07000000, true), new Color(0x0F000000, true), new Color(0x1F000000, true)}));
		Shape s = createShape(0, 0, w, h);
		g2.fill(s);
		
		// The grip is omitted only when the root pane's parent is a JFrame maximized in both
		// directions; other windows always get it.
		boolean maximized = c.getRootPane()!=null && c.getRootPane().getParent() instanceof JFrame 
			&& ((JFrame)c.getRootPane().getParent()).getExtendedState()==JFrame.MAXIMIZED_BOTH;
		if(!maximized){
			Insets ins = SyntheticaLookAndFeel.getInsets("Synthetica.statusBar.insets", c);
			// The grip's side length is the right status-bar inset times the scale.
			float handleSize = ins.right * getScale();
			paintResizeHandle(g2, w - handleSize + 1, h - handleSize + 1, handleSize);
		}
		
		restoreGraphics2D(g2);
	}
	
	private void paintResizeHandle(Graphics2D g2, float x, float y, float handleSize){
		int bumpSize = 3;
		int bumpGap = 1;
		int size = bumpSize + bumpGap;
		// Each bump plus gap takes 4 units. Example: handleSize 12 gives (12+1)/4 = 3 rows. Row i
		// paints i+1 bumps, stepping leftward from the right edge, which forms a triangle that
		// widens downward.
		int bumps = (int)((handleSize + bumpGap) / size);
		if(getScale()==1){ // unscaled: keep the bumps pixel-sharp
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		float bumpX = x; 
		float bumpY = y; 
		for (int i = 0; i < bumps; i++) {
			bumpX = x + handleSize - 1;
			for (int j = 0; j < i + 1; j++) {
				bumpX -= size * getScale();
				paintBump(g2, bumpX, bumpY, bumpSize);
			}
			bumpY += size * getScale();
		}
	}
	
	private void paintBump(Graphics2D g2, float x, float y, float bumpSize){
		float scale = getScale();
		// At scale 1 with bumpSize 3, the bump is a 2x2 grey square, a 2x1 light strip at its
		// bottom and a 1x3 strip on its right, giving a raised look.
		Shape s = createShape(x, y, bumpSize - scale, bumpSize - scale);
		g2.setPaint(new Color(0xC3C3C3));
		g2.fill(s);

		s = createShape(x, y + bumpSize - scale, bumpSize - scale, scale);
		g2.setPaint(new Color(0xF0F0F0));
		g2.fill(s);

		s = createShape(x + bumpSize - scale, y, scale, bumpSize);
		g2.setPaint(createLinearGradientPaint(x, y, x, y + bumpSize - 1, new float[]{0.67f, 0.671f}, new Color[] { new Color(0xF0F0F0), new
					Color(0xFCFCFC)}));
		g2.fill(s);
	}
	
	private Shape createShape(float x, float y, float w, float h) {
		return new Rectangle2D.Float(x, y, w, h);
	}
}
