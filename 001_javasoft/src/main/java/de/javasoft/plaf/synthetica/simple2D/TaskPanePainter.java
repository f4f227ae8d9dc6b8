/*
 * Vector-drawn replacement for the image-based task pane painter. The container background and the
 * focus ring paint nothing. The title bar is filled with a bluish gradient for special panes and a
 * gray one otherwise, then outlined in gray and given a white inner highlight. The expanded flag
 * keeps the shape open at the bottom, or closes it when the pane is collapsed. The expand control
 * is a double chevron that points up when the pane is expanded and down when it is collapsed. Its
 * colour depends on the special flag and the hover state.
 */
package de.javasoft.plaf.synthetica.simple2D;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.SyntheticaState.State;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

public class TaskPanePainter extends de.javasoft.plaf.synthetica.painter.TaskPanePainter
{
	/**
	 * Base corner diameter for the title bar, scaled by scaleArc before use.
	 */
	private static final float ARC = 8;

	
	/**
	 * Left empty, so no container background is drawn by this painter.
	 */
	public void paintTaskPaneContainerBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h)
	{
	}

	public void paintTaskPaneTitleBackground(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x, int y, int w, int h)
	{
		int strokeSize = 1;
		float arc = scaleArc(ARC);

		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		Shape fill = createTitleShape(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 1), arc, expanded);
		// Special panes get the bluish gradient. All others get the gray one.
		if (special)
		{
			g2.setPaint(createLinearGradientPaint(0f,
					                      calcRelativeGradientPos(g2, 0f, strokeSize),
                                          0f, 
                                          calcRelativeGradientPos(g2, h, -strokeSize), 
                                          new float[] {0f, 0.5f, 0.75f, 1f},
                                          new Color[] {new Color(0xF5FCFF),
                                                       new Color(0xEDF7FC),
                                                       new Color(0xE5EFF4),
                                                       new Color(0xCFE0E7)
                                                      })
                           );
		}
		else
		{
			g2.setPaint(createLinearGradientPaint(0f, 
                                                  calcRelativeGradientPos(g2, 0f, strokeSize), 
                                                  0f, 
                                                  calcRelativeGradientPos(g2, h, -strokeSize), 
                                                  new float[] {0f, 0.5f, 0.75f, 1f},
                                                  new Color[] {new Color(0xF0F0F0),
                		 		                               new Color(0xE7E7E7),
                		 		                               new Color(0xE1E1E1),
                		 		                               new Color(0xD2D2D2)
                                                              })
                           );
		}
		// The fill is reduced by subtractStroke before filling. The border and highlight below are
		// then drawn on a separately prepared Graphics2D.
		g2.fill(subtractStroke(g2, fill));
        restoreGraphics2D(g2);

		g2 = prepareGraphics2D(null, g, x, y, true);
		Shape border = createTitleShape(0,0,calcRelativeLength(g2, w, 0),calcRelativeLength(g2, h, 0),arc, expanded);
		g2.setPaint(createLinearGradientPaint(0f, calcRelativeGradientPos(g2, 0f, 0), 
                                              0f, calcRelativeGradientPos(g2, h-1, 0), 
                                              new float[] {0f, 1f},
                                              new Color[] {new Color(0xB2B2B2),
                                                           new Color(0x808080)})
                           );
		// The border takes its open or closed form from expanded. A collapsed title is outlined on
		// all four sides, while an expanded one leaves its bottom edge open.
		g2.draw(border);
		g2.setPaint(createLinearGradientPaint(0f, calcRelativeGradientPos(g2, 0f, 0), 
                                              0f, calcRelativeGradientPos(g2, h-1, 0), 
                                              new float[] {0f, 1f},
                                              new Color[] {new Color(0x7FFFFFFF, true),
                                                           new Color(0x3FFFFFFF, true)})
                           );
		// The highlight is inset by one stroke on each side, with its arc shrunk by the same
		// amount. It passes the same expanded flag, so it also opens at the bottom when expanded.
		g2.draw(createTitleShape(calcRelativePos(g2, 0f, strokeSize), 
                            calcRelativePos(g2, 0f, strokeSize), 
                            calcRelativeLength(g2, w, -2f * strokeSize), 
                            calcRelativeLength(g2, h, -2f * strokeSize), 
                            calcRelativeArc(g2, arc, -2f * strokeSize),expanded));
		
		restoreGraphics2D(g2);		
	
	}
	
	/**
	 * Traces the left side up, both rounded top corners (half the arc each) and the right side
	 * down. The path is closed with a bottom edge only when the pane is collapsed.
	 */
	private Shape createTitleShape(float x, float y, float w, float h, float arc, boolean expanded)
	{
	        float lenArc = arc / 2f;
	        GeneralPath shape = new GeneralPath();
	        shape.moveTo(x, y + h);
	        shape.lineTo(x, y + lenArc);
	        shape.quadTo(x, y, x + lenArc, y);
	        shape.lineTo(x + w - lenArc, y);
	        shape.quadTo(x + w, y, x + w, y + lenArc);
	        shape.lineTo(x + w, y + h);        
	        if (!expanded)
	        	shape.closePath();
	    	return shape;
		
	}
	

	
	public void paintTaskPaneExpandedControl(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x, int y, int w, int h)
	{

		// arrows
		Graphics2D g2= prepareGraphics2D(null, g, x, y, true);
		// The chevrons are anchored at (w/2, h/2-2) and span 6x6 from there. With w=20 and h=20,
		// they occupy x 10 to 16 and y 8 to 14.
		Shape shape = expanded ? createUpShape(w/2, h/2 - 2) : createDownShape(w/2, h/2 - 2);
		// There are four colours in all, one for each combination of hover and special.
		if (!state.isSet(State.HOVER) && special)
			g2.setPaint(new Color(0x6CC0));
		else if (state.isSet(State.HOVER) && special)
			g2.setPaint(new Color(0x50AAE3));
		else if (state.isSet(State.HOVER))
			g2.setPaint(new Color(0x808080));
		else
			g2.setPaint(new Color(0x474747));
		g2.draw(shape);
		restoreGraphics2D(g2);	
	}
	
	/**
	 * Two chevrons 3 units apart, each 6 wide and 3 tall with the apex on top. The second moveTo
	 * starts a separate subpath, so the shape is meant to be drawn, not filled.
	 */
	private  Shape createUpShape(float x, float y)
	{
        GeneralPath shape = new GeneralPath();
        shape.moveTo(x, y + 3);
        shape.lineTo(x + 3, y);
        shape.lineTo(x + 6, y + 3);
        shape.moveTo(x, y + 6);
        shape.lineTo(x + 3, y + 3);
        shape.lineTo(x + 6, y + 6);
        return shape;
	}

	/**
	 * A mirror of createUpShape with the apexes at the bottom. The first chevron spans y to y+3
	 * and the second spans y+3 to y+6.
	 */
	private  Shape createDownShape(float x, float y)
	{
        GeneralPath shape = new GeneralPath();
        shape.moveTo(x, y);
        shape.lineTo(x + 3, y + 3);
        shape.lineTo(x + 6, y);
        shape.moveTo(x, y + 3);
        shape.lineTo(x + 3, y + 6);
        shape.lineTo(x + 6, y + 3);
        return shape;
	}	
	
	/**
	 * Left empty, so no focus indicator is painted.
	 */
	public void paintTaskPaneFocus(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h)
	{	
	}	

}
