package de.javasoft.plaf.synthetica.painter;

import java.awt.Graphics;

import javax.swing.JComponent;

import de.javasoft.plaf.synthetica.SyntheticaState;

/**
 * The base of a theme's tool bar painter.
 */
public class ToolBarPainter extends SyntheticaComponentPainter {

    /**
     * Paints the background of a tool bar in the given state.
     */
    public void paintToolBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
    }
}
