/*
 * Paints a status bar background from skin images. When the bar is the one registered on its root
 * pane and the skin asks for it, the area is first widened into the window border. A base image is
 * drawn with optional tiling, and an optional "light" overlay is laid over the same area.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.synth.SynthContext;

public class StatusBarPainter extends SyntheticaAddonsPainter {

	protected StatusBarPainter() {
		super();
	}

	public static StatusBarPainter getInstance() {
		return getInstance(null);
	}

	public static StatusBarPainter getInstance(SynthContext sc) {
		SyntheticaComponentPainter instance = instances.get(getPainterClassName(sc, StatusBarPainter.class, "Synthetica.StatusBarPainter"));
		if (instance == null) {
			instance = getInstance(sc, StatusBarPainter.class, "Synthetica.StatusBarPainter");
		}
		return (StatusBarPainter) instance;
	}

	public void paintStatusBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		Window window = SwingUtilities.getWindowAncestor(c);
		// This applies only to the component stored as the root pane's "Synthetica.statusBar"
		// client property. The bounds grow left and right by the border insets and down by the
		// bottom inset, e.g. a border of 4 on each side turns x=0, w=300 into x=-4, w=308.
		if (!(c instanceof JRootPane) && c.getRootPane() != null && c.getRootPane().getClientProperty("Synthetica.statusBar") == c) {
			if (SyntheticaLookAndFeel.getBoolean("Synthetica.rootPane.paintStatusBar", window)) {
				// The border size key is preferred, with the border insets key as fallback.
				Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.rootPane.border.size", window);
				if (insets == null) {
					insets = SyntheticaLookAndFeel.getInsets("Synthetica.rootPane.border.insets", window);
				}
				x -= insets.left;
				w += insets.left + insets.right;
				h += insets.bottom;
			}
		}

		String imagePath = "Synthetica.statusBar.background";
		imagePath = SyntheticaLookAndFeel.getString(imagePath, c);
		Insets sInsets = SyntheticaLookAndFeel.getInsets("Synthetica.statusBar.background.insets", c);
		Insets dInsets = sInsets;
		// For a maximized frame the destination right inset becomes 0 while the source insets stay
		// unchanged.
		if (c.getRootPane() != null && c.getRootPane().getParent() instanceof JFrame && ((JFrame) c.getRootPane().getParent()).getExtendedState() == JFrame.MAXIMIZED_BOTH) {
			dInsets = new Insets(sInsets.top, sInsets.left, sInsets.bottom, 0);
		}
		int xPolicy = 0;
		if (SyntheticaLookAndFeel.getBoolean("Synthetica.statusBar.background.horizontalTiled", c)) {
			xPolicy = 1;
		}
		int yPolicy = 0;
		if (SyntheticaLookAndFeel.getBoolean("Synthetica.statusBar.background.verticalTiled", c)) {
			yPolicy = 1;
		}
		ImagePainter iPainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, xPolicy, yPolicy);
		iPainter.draw();

		imagePath = "Synthetica.statusBar.background.light";
		imagePath = SyntheticaLookAndFeel.getString(imagePath, c);
		if (imagePath != null) {
			sInsets = new Insets(0, 0, 0, 0);
			// The overlay uses zero insets and never tiles horizontally, but it follows the same
			// vertical tiling flag as the base image.
			iPainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, sInsets, 0, yPolicy);
			iPainter.draw();
		}
	}
}
