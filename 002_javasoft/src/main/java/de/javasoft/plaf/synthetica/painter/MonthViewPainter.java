/*
 * Paints the month background of a JXMonthView inside its month-string insets. It draws a skin
 * image when the skin defines one, and a built-in grey gradient with an outline otherwise.
 * getInstance supplies the shared painter that callers use on each paint.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

import org.jdesktop.swingx.JXMonthView;

public class MonthViewPainter extends SyntheticaAddonsPainter {

	protected MonthViewPainter() {
		super();
	}

	public static MonthViewPainter getInstance() {
		return getInstance(null);
	}

	public static MonthViewPainter getInstance(SynthContext sc) {
		SyntheticaComponentPainter instance = instances.get(getPainterClassName(sc, MonthViewPainter.class, "Synthetica.MonthViewPainter"));
		if (instance == null) {
			instance = getInstance(sc, MonthViewPainter.class, "Synthetica.MonthViewPainter");
		}
		return (MonthViewPainter)instance;
	}

	public void paintMonthViewMonthBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		// Any component other than a JXMonthView makes this cast throw ClassCastException.
		JXMonthView mv = (JXMonthView)c;
		boolean ltr = mv.getComponentOrientation().isLeftToRight();
		Insets monthStringInsets = mv.getMonthStringInsets();
		// In right-to-left layout the right inset offsets x, mirroring the layout, and the width
		// loses both insets either way. For example, x=0, w=200, left 5 and right 10 give x=5
		// (x=10 in RTL) and w=185.
		x = ltr ? x+monthStringInsets.left : x+monthStringInsets.right;
		y += monthStringInsets.top;
		w -= monthStringInsets.left+monthStringInsets.right;
		h -= monthStringInsets.top+monthStringInsets.bottom;
		String imagePath = "Synthetica.monthView.monthBackground";
		imagePath = SyntheticaLookAndFeel.getString(imagePath, c);
		if (imagePath == null) {
			Graphics2D g2 = (Graphics2D)g;
			// The gradient runs from light grey at the bottom to darker grey at the top, and w-1
			// and h-1 keep the one-pixel outline inside the area.
			GradientPaint gp = new GradientPaint(x, y+h, new Color(238, 238, 238), x, y, new Color(204, 204, 204));
			g2.setPaint(gp);
			g2.fillRect(x, y, w-1, h-1);
			g2.setPaint(new Color(153, 153, 153));
			g2.drawRect(x, y, w-1, h-1);
		}
		else {
			Insets sInsets = SyntheticaLookAndFeel.getInsets("Synthetica.monthView.monthBackground.insets", c);
			Insets dInsets = sInsets;
			ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);
			imagePainter.draw();
		}
	}
}
