/*
 * Supplies the painting routines for a titled panel and its title bar by drawing images named in
 * the look and feel's defaults. The shared instance comes from the painter registry in the parent
 * class. Each routine looks up an image path and its insets by key for the given component, then
 * hands them to an ImagePainter. That painter draws either the edge parts of the image or its
 * center part.
 */
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

public class TitledPanelPainter extends SyntheticaAddonsPainter {
	protected TitledPanelPainter() {
		super();
	}
	public static TitledPanelPainter getInstance()
	{
		return getInstance(null);
	}
	/**
	 * Checks the registry first and creates an instance only when none is stored yet. The class is
	 * looked up from the context and the key, so a configured class that isn't a
	 * TitledPanelPainter fails at the cast.
	 */
	public static TitledPanelPainter getInstance(SynthContext sc)
	{
		SyntheticaComponentPainter instance = instances.get(getPainterClassName(sc, TitledPanelPainter.class, "Synthetica.TitledPanelPainter"));
		if(instance==null)
			instance = getInstance(sc, TitledPanelPainter.class, "Synthetica.TitledPanelPainter");
		return (TitledPanelPainter) instance;
	}

	
	/**
	 * The source insets are also used as destination insets, so the edges of the image keep their
	 * size while the rectangle between them stretches to w by h.
	 */
	public void paintTitledPanelBorder(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h){
    	final String key = "Synthetica.titledPanel.border";
        String imagePath = SyntheticaLookAndFeel.getString(key, c);
        final Insets sInsets = SyntheticaLookAndFeel.getInsets(key+".insets", c);
        final Insets dInsets = sInsets;
        final ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);
        imagePainter.drawBorder();
	}

	public void paintTitledPanelBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h){
	}
	
	/**
	 * Draws only the edge parts of the title image, with source and destination insets equal as in
	 * paintTitledPanelBorder.
	 */
	public void paintTitledPanelTitleBorder(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h){
    	final String key = "Synthetica.titledPanel.title.background";
        String imagePath = SyntheticaLookAndFeel.getString(key, c);
        final Insets sInsets = SyntheticaLookAndFeel.getInsets(key+".insets", c);
        final Insets dInsets = sInsets;
        final ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);
        imagePainter.drawBorder();
	}
	
	/**
	 * With zero destination insets, the center part of the image is drawn into the whole target
	 * rectangle rather than into a rectangle shrunk by the image's insets.
	 */
	public void paintTitledPanelTitleBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    	final String key = "Synthetica.titledPanel.title.background";
        String imagePath = SyntheticaLookAndFeel.getString(key, c);
        final Insets sInsets = SyntheticaLookAndFeel.getInsets(key+".insets", c);
        final Insets dInsets =  new Insets(0, 0, 0, 0);
        final ImagePainter imagePainter = new ImagePainter(g, x, y, w, h, imagePath, sInsets, dInsets, 0, 0);
        imagePainter.drawCenter();
	}

}
