/*
 * Paints the title bar background of docking panels from a skin image. It uses the
 * flexdock-specific UI keys when the look and feel defines them and the generic docking keys
 * otherwise. Callers get the shared painter from getInstance and then pass the component's state
 * and bounds.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

public class FlexdockPainter extends SyntheticaAddonsPainter {

	protected FlexdockPainter() {
		super();
	}

	public static FlexdockPainter getInstance() {
		return getInstance(null);
	}

	/**
	 * Looks in the inherited instances map under the resolved painter class name first, and calls
	 * the base-class factory only on a miss. The cast throws ClassCastException if the resolved
	 * painter is not a FlexdockPainter.
	 */
	public static FlexdockPainter getInstance(SynthContext sc) {
		SyntheticaComponentPainter instance = instances.get(getPainterClassName(sc, FlexdockPainter.class, "Synthetica.FlexdockPainter"));
		if (instance == null) {
			instance = getInstance(sc, FlexdockPainter.class, "Synthetica.FlexdockPainter");
		}
		return (FlexdockPainter)instance;
	}

	public void paintFlexdockTitleBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		// The raw UIManager key is checked once so that the image and the insets below come from
		// the same key family.
		boolean flexdockKeys = UIManager.get("Synthetica.flexdock.titlebar.background") != null;
		String imagePath = (flexdockKeys) ? "Synthetica.flexdock.titlebar.background" : "Synthetica.docking.titlebar.background";
		// A selected title bar uses the suffixed key, e.g.
		// "Synthetica.docking.titlebar.background.selected".
		if (state.isSet(SyntheticaState.State.SELECTED)) {
			imagePath += ".selected";
		}
		imagePath = SyntheticaLookAndFeel.getString(imagePath, c);
		Insets sInsets = (flexdockKeys) ? SyntheticaLookAndFeel.getInsets("Synthetica.flexdock.titlebar.insets", c) : SyntheticaLookAndFeel.getInsets("Synthetica.docking.titlebar.insets", c);
		Insets dInsets = sInsets;
		ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);
		imagePainter.draw();
	}
}
