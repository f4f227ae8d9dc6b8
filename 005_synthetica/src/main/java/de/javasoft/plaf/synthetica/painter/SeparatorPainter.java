package de.javasoft.plaf.synthetica.painter;

import java.awt.Dimension;

import javax.swing.JToolBar;

/**
 * The base of a theme's separator painter.
 */
public class SeparatorPainter extends SyntheticaComponentPainter {

    /**
     * Gives a tool bar separator the size, where it has another one.
     */
    protected void adjustToolBarSeparatorSize(JToolBar.Separator separator, int width, int height) {
        Dimension size = new Dimension(width, height);
        if (!size.equals(separator.getSeparatorSize())) {
            separator.setSeparatorSize(size);
        }
    }
}
