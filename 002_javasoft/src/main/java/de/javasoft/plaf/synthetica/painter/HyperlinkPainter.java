/*
 * Paints the focus indicator of hyperlink components by handing the "focus.hyperlink" key and the
 * state flags to FocusPainter.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

public class HyperlinkPainter extends SyntheticaAddonsPainter {

	protected HyperlinkPainter() {
		super();
	}

	public static HyperlinkPainter getInstance() {
		return getInstance(null);
	}

	public static HyperlinkPainter getInstance(SynthContext sc) {
		SyntheticaComponentPainter instance = instances.get(getPainterClassName(sc, HyperlinkPainter.class, "Synthetica.HyperlinkPainter"));
		if (instance == null) {
			instance = getInstance(sc, HyperlinkPainter.class, "Synthetica.HyperlinkPainter");
		}
		return (HyperlinkPainter)instance;
	}

	/**
	 * Passes the state's integer flags rather than the SyntheticaState object, and leaves all
	 * drawing to FocusPainter.
	 */
	public void paintHyperlinkFocus(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
		FocusPainter.paintFocus("focus.hyperlink", c, state.getState(), null, g, x, y, w, h);
	}
}
