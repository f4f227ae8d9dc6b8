/*
 * Draws the title bar of a Flexdock view as vector shapes with rounded top corners, replacing the
 * image-based painter it extends. The fill comes first: a light bluish vertical gradient when the
 * state is SELECTED, a gray one otherwise. The outline is drawn next with a gray gradient stroke,
 * then a half-transparent white highlight inset by one stroke. The Graphics2D is prepared once for
 * the fill and again, with the last flag true, for the lines, and each preparation is restored
 * before the next begins.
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

public class FlexdockPainter extends de.javasoft.plaf.synthetica.painter.FlexdockPainter
{

	/**
	 * Base corner diameter in unscaled units. It is passed through scaleArc before use.
	 */
	private static final float ARC = 8;
	
	public void paintFlexdockTitleBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h)
	{
		int strokeSize = 1;
		float arc = scaleArc(ARC);

		Graphics2D g2 = prepareGraphics2D(null, g, x, y, false);
		Shape fill = createShape(0, 0, calcRelativeLength(g2, w, 0), calcRelativeLength(g2, h, 1), arc);
		if (state.isSet(State.SELECTED))
		{
			// The gradient runs vertically from one stroke below the top to one stroke above the
			// bottom. Its four stops sit at 0, half, three quarters and the full height.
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
		// The fill shape goes through subtractStroke before filling, so the outlines drawn later
		// are laid over a reduced area.
		g2.fill(subtractStroke(g2, fill));
        restoreGraphics2D(g2);

		// This is a fresh preparation, made after the fill's Graphics2D was restored. The border
		// strokes use it.
		g2 = prepareGraphics2D(null, g, x, y, true);
		Shape border = createShape(0,0,calcRelativeLength(g2, w, 0),calcRelativeLength(g2, h, 0),arc);
		g2.setPaint(createLinearGradientPaint(0f, calcRelativeGradientPos(g2, 0f, 0), 
                                              0f, calcRelativeGradientPos(g2, h-1, 0), 
                                              new float[] {0f, 1f},
                                              new Color[] {new Color(0xB2B2B2),
                                                           new Color(0x808080)})
                           );
		g2.draw(border);
		g2.setPaint(createLinearGradientPaint(0f, calcRelativeGradientPos(g2, 0f, 0), 
                                              0f, calcRelativeGradientPos(g2, h-1, 0), 
                                              new float[] {0f, 1f},
                                              new Color[] {new Color(0x7FFFFFFF, true),
                                                           new Color(0x3FFFFFFF, true)})
                           );
		// The inner highlight is shifted in by strokeSize on each side, so it is 2*strokeSize
		// narrower and shorter. Its arc is reduced by the same amount so it stays parallel to the
		// outer border.
		g2.draw(createShape(calcRelativePos(g2, 0f, strokeSize), 
                            calcRelativePos(g2, 0f, strokeSize), 
                            calcRelativeLength(g2, w, -2f * strokeSize), 
                            calcRelativeLength(g2, h, -2f * strokeSize), 
                            calcRelativeArc(g2, arc, -2f * strokeSize)));	
		
		restoreGraphics2D(g2);		
	}


	/**
	 * Builds a path that starts at the bottom left, runs up the left side, curves over both top
	 * corners with quadratic segments, and ends at the bottom right. It is not closed, so drawing
	 * it leaves the bottom open, while fill closes it implicitly. lenArc is half the arc: with an
	 * arc of 8, each corner spans 4 units along both edges.
	 */
	private Shape createShape(float x, float y, float w, float h, float arc)
	{
		float lenArc = arc / 2f;
        GeneralPath shape = new GeneralPath();
        shape.moveTo(x, y + h);
        shape.lineTo(x, y + lenArc);
        shape.quadTo(x, y, x + lenArc, y);
        shape.lineTo(x + w - lenArc, y);
        shape.quadTo(x + w, y, x + w, y + lenArc);
        shape.lineTo(x + w, y + h);        
        
        return shape;
		
	}

}
