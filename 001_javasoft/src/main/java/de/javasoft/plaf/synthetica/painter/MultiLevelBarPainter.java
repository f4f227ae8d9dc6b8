/*
 * Paints a MultiLevelBar. Each level entry stretches its caption image across a width proportional
 * to its weight. The bar's title is then laid out inside the margin on its aligned side and drawn
 * on top. Vertical bars also get the title rendered into an image before the text is painted.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.graphics.image.ImageRenderer;
import de.javasoft.sysmon.widget.MonitorEntry;
import de.javasoft.sysmon.widget.MultiLevelBar;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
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

	public static MultiLevelBarPainter getInstance(SynthContext context) {
		MultiLevelBarPainter delegate = (MultiLevelBarPainter)instances.get(getPainterClassName(context, MultiLevelBarPainter.class, "Synthetica.MultiLevelBarPainter"));
		return delegate!=null?delegate:(MultiLevelBarPainter)getInstance(context, MultiLevelBarPainter.class, "Synthetica.MultiLevelBarPainter");
	}

	
	public void paintMultiLevelBar(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		MultiLevelBar bar = (MultiLevelBar) c;
		// The largest weight divides every entry width; with no weight above 0 every width is 0.
		int total = 0;
		for (MonitorEntry entry : bar.getLevels()) total = Math.max(total, entry.getWeight());

		for (MonitorEntry entry : bar.getLevels()) {
			// Widths are scaled to the largest weight: w = 200 with weights 50 and 100 gives
			// widths 100 and 200. Every entry starts at x, so later levels paint over earlier
			// ones.
			int width = total == 0 ? 0 : (w * entry.getWeight()) / total;
			// An entry is skipped when its width is below half of its left plus right margin; for
			// example, margins of 6 and 6 need a width of at least 6.
			if (width >= (entry.getMargin().left + entry.getMargin().right) / 2) {
				// The caption serves as the image key for ImagePainter, and the entry's margin
				// serves as its insets.
				String entryImage = entry.getCaption();
				Insets entryInsets = entry.getMargin();
				new ImagePainter(g, x, y, width, h, entryImage, entryInsets, entryInsets , 0, 0).draw();
			}
		}
		g.setColor(c.getForeground());
		Font font = g.getFont();
		// Only a theme font is switched to bold; a font set by the application is used as it is.
		if(font instanceof FontUIResource) g.setFont(font.deriveFont(Font.BOLD));
		Insets insets = bar.getMargin();
		int labelX = x, labelY = y, labelW = w, labelH = h;
		// The margin is trimmed only on the side the text is aligned to.
		int vAlign = bar.getVerticalAlignment();
		int hAlign = bar.getHorizontalAlignment();
		if (vAlign == SwingUtilities.TOP) labelY += insets.top;
		else if (vAlign == SwingUtilities.BOTTOM) labelH -= insets.bottom; 
		if (hAlign == SwingUtilities.LEFT) labelX += insets.left;
		else if (hAlign == SwingUtilities.RIGHT) labelW -= insets.right;
		Rectangle viewR = new Rectangle(labelX, labelY, labelW, labelH);
		Rectangle iconR = new Rectangle();
		Rectangle textR = new Rectangle();
		
		// No icon is passed, so only textR is filled. The text is placed in viewR according to the
		// bar's own alignment.
		SwingUtilities.layoutCompoundLabel(
				g.getFontMetrics(), bar.getTitle(), null,
				vAlign, hAlign, SwingUtilities.CENTER,
				SwingUtilities.RIGHT, viewR, iconR, textR, 0);
		
		if (bar.isVertical()) {
			// The image has the label's full size, and the title is drawn at the font's ascent so
			// its top sits at the image's top. The image is then painted at textR's corner.
			BufferedImage img = new BufferedImage(labelW, labelH, BufferedImage.TYPE_INT_ARGB);
			Graphics gg = img.createGraphics();
			gg.setFont(g.getFont());
			gg.drawString(bar.getTitle(), 0, g.getFontMetrics().getAscent());
			gg.dispose();
			// image of the title, painted beneath the text
			ImageRenderer renderer = new ImageRenderer(img);
			renderer.paint(g, textR.x, textR.y);
		}
		SynthStyle style = SynthLookAndFeel.getStyle(bar, Region.PANEL);
		SynthContext ctx = new SynthContext(bar, Region.PANEL, style, SynthConstants.DEFAULT);            
		
		// The text is painted in every case, including over the image for vertical bars. The
		// mnemonic index is -1, so nothing is underlined.
		style.getGraphicsUtils(ctx).paintText(ctx, g, bar.getTitle(), textR, -1);
	}

}
