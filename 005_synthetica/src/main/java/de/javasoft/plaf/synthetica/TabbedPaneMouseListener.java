/*
 * Keeps a JTabbedPane's hovered tab index in Synthetica.MOUSE_OVER, where -1 means no tab;
 * entering delegates to the style factory, and leaving resets the index.
 */
package de.javasoft.plaf.synthetica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabbedPaneMouseListener extends MouseAdapter {
    final StyleFactory styleFactory;

    TabbedPaneMouseListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void mouseEntered(MouseEvent e) {
        styleFactory.tabHoverSupport(e);
    }

    public void mouseExited(MouseEvent e) {
        JTabbedPane tb = (JTabbedPane)e.getSource();
        Integer overIndex = (Integer)tb.getClientProperty("Synthetica.MOUSE_OVER");
        // A missing property counts as -1, so leaving a pane that never recorded a hovered tab
        // triggers no repaint.
        int oldOverIndex = overIndex == null? -1: overIndex;
        if(oldOverIndex != -1) {
            tb.putClientProperty("Synthetica.MOUSE_OVER", -1);
            tb.repaint();
        }
    }
}
