package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

/**
 * Singleton-style painter: callers get one shared instance per resolved painter class through
 * getInstance.
 */
public class TitledPanelPainter extends SyntheticaAddonsPainter {
	protected TitledPanelPainter() {
		super();
	}
	public static TitledPanelPainter getInstance()
	{
		return getInstance(null);
	}
	public static TitledPanelPainter getInstance(SynthContext sc)
	{
		// Reuses the instance cached under the resolved class name; only when none is cached is
		// one obtained through the generic factory.
		SyntheticaComponentPainter instance = (SyntheticaComponentPainter) instances.get(getPainterClassName(sc, TitledPanelPainter.class, "Synthetica.TitledPanelPainter"));
		if(instance==null)
			instance = getInstance(sc, TitledPanelPainter.class, "Synthetica.TitledPanelPainter");
		return (TitledPanelPainter) instance;
	}

	
	public void paintTitledPanelBorder(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h){
    	final String imagePath = "Synthetica.titledPanel.border";
        String imagePath2 = imagePath; 
        // The key resolves to the image path, but insets are looked up under the unresolved key
        // plus ".insets".
        imagePath2 = SyntheticaLookAndFeel.getString(imagePath2, c);
        final Insets sInsets = SyntheticaLookAndFeel.getInsets(imagePath+".insets", c);
        // Equal source and destination insets draw the border slices at their native size.
        final Insets dInsets = sInsets;
        final ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath2, sInsets, dInsets, 0, 0);
        imagePainter.drawBorder();
	}

	public void paintTitledPanelBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h){
	}
	
	public void paintTitledPanelTitleBorder(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h){
    	// Shares the title background image and insets; only the border of that image is drawn
    	// here.
    	final String imagePath = "Synthetica.titledPanel.title.background";
        String imagePath2 = imagePath; 
        imagePath2 = SyntheticaLookAndFeel.getString(imagePath2, c);
        final Insets sInsets = SyntheticaLookAndFeel.getInsets(imagePath+".insets", c);
        final Insets dInsets = sInsets;
        final ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath2, sInsets, dInsets, 0, 0);
        imagePainter.drawBorder();
	}
	
	public void paintTitledPanelTitleBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    	final String imagePath = "Synthetica.titledPanel.title.background";
        String imagePath2 = imagePath; 
        imagePath2 = SyntheticaLookAndFeel.getString(imagePath2, c);
        final Insets sInsets = SyntheticaLookAndFeel.getInsets(imagePath+".insets", c);
        // Zero destination insets let the image center stretch over the whole title area.
        final Insets dInsets =  new Insets(0, 0, 0, 0);
        final ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath2, sInsets, dInsets, 0, 0);
        imagePainter.drawCenter();
	}

}
