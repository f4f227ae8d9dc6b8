package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;

import javax.swing.JComponent;

import de.javasoft.plaf.synthetica.SyntheticaState;

/**
 * The base of a theme's toggle button painter.
 */
public class ToggleButtonPainter extends SyntheticaComponentPainter {

    /**
     * Paints the background of a toggle button in the given state; segmentPos is its
     * JButton.segmentPosition (first, middle, last, only), or null.
     */
    public void paintToggleButtonBackground(JComponent component, SyntheticaState state, String segmentPos, Graphics g, int x, int y, int w, int h) {
    }
}
