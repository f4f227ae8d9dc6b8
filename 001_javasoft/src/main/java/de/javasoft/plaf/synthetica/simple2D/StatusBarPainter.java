/*
 * Paints a status bar: a translucent vertical gradient over the whole area, then a triangular
 * resize grip in the bottom-right corner. The grip is skipped when the window is a fully maximized
 * JFrame. The grip's size comes from the right inset of "Synthetica.statusBar.insets" times the
 * scale. paintResizeHandle lays out rows of bumps, and paintBump draws each bump from three small
 * rectangles, so every size scales with getScale.
 */
package de.javasoft.plaf.synthetica.simple2D;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class StatusBarPainter extends de.javasoft.plaf.synthetica.painter.StatusBarPainter
{
	public void paintStatusBarBackground(JComponent c, SyntheticaState state, Graphics g, int x,int y,int w,int h)
	{
		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		Shape fill = createShape(0,0,w,h);
		g2.setPaint(createLinearGradientPaint(0f, 
				                           calcRelativeGradientPos(g2, 0f, 0), 
				                           0f, 
				                           calcRelativeGradientPos(g2, h - 1, 0), 
				                           new float[] {0f, 0.5f, 0.75f, 1f},
                                           new Color[] {new Color(0x0FFFFFFF, true),
                                                        new Color(0x07000000, true),
                                                        new Color(0x0F000000, true),
                                                        new Color(0x1F000000, true)
                                                       })
                         );
		g2.fill(fill);
		
		// paint resize handle
		boolean maximized = c.getRootPane()!=null && c.getRootPane().getParent() instanceof JFrame && ((JFrame)c.getRootPane().getParent()).getExtendedState() == Frame.MAXIMIZED_BOTH;
		// The window counts as maximized only when the root pane's parent is a JFrame whose
		// extended state equals MAXIMIZED_BOTH. A frame maximized in one direction only still gets
		// the grip.
		if (!maximized)
		{
			// For example, a right inset of 16 at scale 1 gives handleSize 16. The grip then
			// starts at (w-15, h-15).
			float handleSize = SyntheticaLookAndFeel.getInsets("Synthetica.statusBar.insets", c).right * 
			       getScale();
			paintResizeHandle(g2, w - handleSize + 1f, h - handleSize + 1f, handleSize);
		}
		restoreGraphics2D(g2);
	}

	private void paintResizeHandle(Graphics2D g2, float x, float y, float size)
	{
		int baseBumpSize = 3;
		int baseBumpSep  = 1;
		int bumpSpace = baseBumpSize + baseBumpSep;
		// Rows are computed as (size+1)/4 in unscaled units, so a size of 16 gives 4 rows. Row i has
		// i+1 bumps laid leftward from the right edge, which forms a triangle widening downward.
		int bumps = (int)((size + baseBumpSep * getScale()) / (bumpSpace * getScale()));		
		// At scale 1, antialiasing is switched off. This setting stays on g2 until the caller
		// restores it.
		if (getScale() == 1f)
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		float startY = y;
		for (int i = 0; i < bumps; i++)
		{
			// Each row restarts at the right edge, and the first bump is moved left one bumpSpace
			// before it is painted. With size 16 at scale 1, startX begins at x+15, so the first
			// bump covers x+11 to x+13.
			float startX = x + size - 1;
			for (int j = 0; j < i + 1; j++)
			{
				startX -= bumpSpace * getScale();
				paintBump(g2, startX, startY, baseBumpSize * getScale());
			}
			startY += bumpSpace * getScale();
		}
	}
	
	/**
	 * A bump has three parts. A gray square of size-s sits at the top left, with a light strip s
	 * high beneath it and a column s wide down the right side. At scale 1 and size 3, these are
	 * 2x2, 2x1 and 1x3. The column's gradient switches colour sharply at about two thirds of its
	 * height.
	 */
	private void paintBump(Graphics2D g2, float x, float y, float size)
	{
		float s = getScale();

		Shape topLeft = createShape(x,y,size-s, size-s);
		g2.setPaint(new Color(0xC3C3C3));
		g2.fill(topLeft);
		
		Shape bottomRight = createShape(x,y+size-s,size-s, s);
		g2.setPaint(new Color(0xF0F0F0));
		g2.fill(bottomRight);
			
		Shape topRight = createShape(x+size-s,y,s, size);
		g2.setPaint(createLinearGradientPaint(x,y,x,y+size-1,
                                              new float[] {0.67f, 0.671f},
                                              new Color[] {new Color(0xf0f0f0),
         				                                   new Color(0xfcfcfc)})
                   );
		g2.fill(topRight);
	}
	
	private Shape createShape(float x, float y, float w, float h)
	{
		return new Rectangle2D.Float(x,y,w,h);
	}
}
