/*
 * Paints task pane parts from skin images: a tiled container background, title backgrounds chosen
 * by the special and expanded flags, a 16-pixel expand control, and a focus indicator while the
 * pane has focus. Each method builds a UI key by appending suffixes and resolves it against the
 * component before passing it to ImagePainter.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

public class TaskPanePainter extends SyntheticaAddonsPainter {

	protected TaskPanePainter() {
		super();
	}

	public static TaskPanePainter getInstance() {
		return getInstance(null);
	}

	public static TaskPanePainter getInstance(SynthContext sc) {
		SyntheticaComponentPainter instance = instances.get(getPainterClassName(sc, TaskPanePainter.class, "Synthetica.TaskPanePainter"));
		if (instance == null) {
			instance = getInstance(sc, TaskPanePainter.class, "Synthetica.TaskPanePainter");
		}
		return (TaskPanePainter)instance;
	}

	public void paintTaskPaneContainerBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		String imagePath = "Synthetica.taskPane.container.background";
		imagePath = SyntheticaLookAndFeel.getString(imagePath, c);
		Insets sInsets = SyntheticaLookAndFeel.getInsets("Synthetica.taskPane.container.background.insets", c);
		Insets dInsets = sInsets;
		// Policy 1 in both directions tiles the image, the same value StatusBarPainter chooses for
		// its tiled flags.
		ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 1, 1);
		imagePainter.draw();
	}

	public void paintTaskPaneTitleBackground(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x, int y, int w, int h) {
		String imagePath = "Synthetica.taskPane.title.background";
		if (special) {
			imagePath += ".special";
		}
		// The expanded variant is used only when its key exists, e.g.
		// "Synthetica.taskPane.title.background.special.expanded". Otherwise the collapsed image
		// is reused with a zero bottom destination inset.
		boolean expandedImageExists = SyntheticaLookAndFeel.get(imagePath + ".expanded", c) != null;
		if (expandedImageExists && expanded) {
			imagePath += ".expanded";
		}
		imagePath = SyntheticaLookAndFeel.getString(imagePath, c);
		Insets sInsets = SyntheticaLookAndFeel.getInsets("Synthetica.taskPane.title.background.insets", c);
		Insets dInsets = sInsets; 
		if (expanded && !expandedImageExists) {
			dInsets = new Insets(sInsets.top, sInsets.left, 0, sInsets.right);
		}

		ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);
		imagePainter.draw();
	}

	public void paintTaskPaneExpandedControl(JComponent c, SyntheticaState state, boolean special, boolean expanded, Graphics g, int x, int y, int w, int h) {
		String imagePath = "Synthetica.taskPane.icon";
		if (expanded) {
			imagePath += ".expanded";
		}
		if (special) {
			imagePath += ".special";
		}
		// Suffixes are appended in the order expanded, special, hover, so skin keys must follow
		// that order, e.g. "Synthetica.taskPane.icon.expanded.special.hover".
		if (state.isSet(SyntheticaState.State.HOVER)) {
			imagePath += ".hover";
		}
		imagePath = SyntheticaLookAndFeel.getString(imagePath, c);
		Insets sInsets = SyntheticaLookAndFeel.getInsets("Synthetica.taskPane.icon.insets", c);
		Insets dInsets = sInsets;
		// The icon is always drawn at 16x16, one pixel below y, and ignores w and h.
		ImagePainter imagePainter = new ImagePainter(g, x, y+1, 16, 16, imagePath, sInsets, dInsets, 0, 0);
		imagePainter.draw();
	}

	public void paintTaskPaneFocus(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		if (c.hasFocus()) {
			// Passes 0 instead of the given state's flags, so the focus look does not change with
			// the state.
			FocusPainter.paintFocus("focus.taskPane", c, 0, null, g, x, y, w, h);
		}
	}
}
