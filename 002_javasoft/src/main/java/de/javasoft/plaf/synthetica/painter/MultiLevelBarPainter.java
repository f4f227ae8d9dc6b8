/*
 * Paints a MultiLevelBar as level images whose widths are proportional to each level, then lays
 * out and draws the bar's text. Levels are drawn in the order getLevels returns them, so later
 * levels cover earlier ones where they overlap. The text is painted last, after an optional drop
 * shadow.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.synthetica.addons.MultiLevelBar;
import de.javasoft.util.java2d.DropShadow;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

public class MultiLevelBarPainter extends SyntheticaAddonsPainter {

	protected MultiLevelBarPainter() {
		super();
	}

	public static MultiLevelBarPainter getInstance() {
		return getInstance(null);
	}

	public static MultiLevelBarPainter getInstance(SynthContext sc) {
		SyntheticaComponentPainter instance = instances.get(getPainterClassName(sc, MultiLevelBarPainter.class, "Synthetica.MultiLevelBarPainter"));
		if (instance == null) {
			instance = getInstance(sc, MultiLevelBarPainter.class, "Synthetica.MultiLevelBarPainter");
		}
		return (MultiLevelBarPainter)instance;
	}

	public void paintMultiLevelBar(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		MultiLevelBar bar = (MultiLevelBar)c;
		// The reference level is the one looked up by the component's class name. Each width is
		// w*level/maxLevel in integer math, e.g. w=200, level 30 and max 100 give 60. A max of 0
		// throws ArithmeticException.
		int maxLevel = bar.getLevelByName(c.getClass().getName()).getLevel();
		for (MultiLevelBar.BarLevel barLevel : bar.getLevels()) {
			int width = w*barLevel.getLevel()/maxLevel;
			// Levels narrower than half their combined left and right insets are skipped, e.g.
			// insets of 6 and 6 need a width of at least 6.
			if (width >= (barLevel.getInsets().left+barLevel.getInsets().right)/2) {
				String imagePath = barLevel.getImagePath();
				Insets sInsets = barLevel.getInsets();
				Insets dInsets = sInsets;
				ImagePainter imagePainter = new ImagePainter(g, x, y, width, h, imagePath, sInsets, dInsets, 0, 0);
				imagePainter.draw();
			}
		}

		g.setColor(c.getForeground());
		Font font = g.getFont();
		// Only a FontUIResource is made bold, so a font set by the application keeps its style.
		if (font instanceof FontUIResource) {
			g.setFont(font.deriveFont(Font.BOLD));
		}
		Insets textInsets = bar.getTextInsets();
		int verticalAlignment = bar.getVerticalAlignment();
		int horizontalAlignment = bar.getHorizontalAlignment();
		// Top alignment moves the area down by the top inset, and bottom alignment shortens it by
		// the bottom inset. Left and right alignment treat the horizontal insets the same way, and
		// centred text ignores the insets.
		if (verticalAlignment == SwingConstants.TOP) {
			y += textInsets.top;
		}
		else if (verticalAlignment == SwingConstants.BOTTOM) {
			h -= textInsets.bottom;
		}
		if (horizontalAlignment == SwingConstants.LEFT) {
			x +=textInsets.left;
		}
		else if (horizontalAlignment == SwingConstants.RIGHT) {
			w -= textInsets.right;
		}
		Rectangle viewRectangle = new Rectangle(x, y, w, h);
		Rectangle iconRectangle = new Rectangle();
		Rectangle textRectangle = new Rectangle();
		SwingUtilities.layoutCompoundLabel(g.getFontMetrics(), bar.getText(), null, verticalAlignment, horizontalAlignment, SwingConstants.CENTER, SwingConstants.RIGHT, viewRectangle, iconRectangle, textRectangle, 0);
		if (bar.getUseTextDropShadow()) {
			// The text is drawn at its ascent into an ARGB image the size of the area, so that
			// DropShadow can paint the shadow at the laid-out text origin.
			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB); //creates image to draw drop shadow on
			Graphics g2 = image.createGraphics();
			g2.setFont(g.getFont());
			g2.drawString(bar.getText(), 0, g.getFontMetrics().getAscent());
			g2.dispose();
			DropShadow ds = new DropShadow(image);
			ds.paintShadow(g, textRectangle.x, textRectangle.y);
		}

		SynthStyle ss = SynthLookAndFeel.getStyle(bar, Region.PANEL);
		SynthContext sc = new SynthContext(bar, Region.PANEL, ss, SynthConstants.DEFAULT);
		// The text is rendered through the bar's Synth PANEL style with mnemonic index -1, so no
		// character is underlined.
		ss.getGraphicsUtils(sc).paintText(sc, g, bar.getText(), textRectangle, -1);
	}
}
