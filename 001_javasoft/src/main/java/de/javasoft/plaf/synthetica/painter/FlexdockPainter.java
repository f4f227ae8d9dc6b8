/*
 * Paints the flexdock titlebar background by stretching a theme image. The image key follows the
 * same flexdock/docking choice as the titlebar UI, with ".selected" appended for an active
 * titlebar. Instances come from a shared cache keyed by the resolved painter class name.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.SyntheticaState.State;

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

	public static FlexdockPainter getInstance(SynthContext context) {
		// A cached instance is reused; otherwise the base class's getInstance supplies one for the
		// resolved class name.
		FlexdockPainter delegate = (FlexdockPainter)instances.get(getPainterClassName(context, FlexdockPainter.class, "Synthetica.FlexdockPainter"));
		return delegate!=null?delegate:(FlexdockPainter)getInstance(context, FlexdockPainter.class, "Synthetica.FlexdockPainter");
	}

	
	public void paintFlexdockTitleBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        String key = UIManager.get("Synthetica.flexdock.titlebar.background") != null?
						"Synthetica.flexdock.titlebar.background":
						"Synthetica.docking.titlebar.background";
        
        // For an active titlebar, "Synthetica.docking.titlebar.background" becomes
        // "Synthetica.docking.titlebar.background.selected".
        if (state.isSet(State.SELECTED)) key += ".selected";

		String image = SyntheticaLookAndFeel.getString(key, c);

        // The insets follow the same prefix choice as the image key.
        Insets insets = UIManager.get("Synthetica.flexdock.titlebar.background") != null?
        		SyntheticaLookAndFeel.getInsets("Synthetica.flexdock.titlebar.insets", c):
        		SyntheticaLookAndFeel.getInsets("Synthetica.docking.titlebar.insets", c);
        
		new ImagePainter(g, x, y, w, h, image, insets, insets, 0, 0).draw();
	    
	}
}
