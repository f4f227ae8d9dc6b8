/*
 * Keeps two boolean client properties on the component that received the mouse event:
 * Synthetica.MOUSE_OVER for enter and exit, and Synthetica.MOUSE_PRESSED for press and release. It
 * repaints after every change so painting code reads the new state. The event source must be a
 * JComponent, or the cast throws ClassCastException.
 */
package de.javasoft.plaf.synthetica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Tracks hover and pressed state of the event source component.
 * @see MouseAdapter
 */
class ComponentMouseListener extends MouseAdapter {
    final StyleFactory styleFactory;

    ComponentMouseListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void mouseEntered(MouseEvent e) {
        JComponent c = (JComponent)e.getSource();
        c.putClientProperty("Synthetica.MOUSE_OVER", true);
        c.repaint();
    }

    public void mouseExited(MouseEvent e) {
        JComponent c = (JComponent)e.getSource();
        c.putClientProperty("Synthetica.MOUSE_OVER", false);
        c.repaint();
    }

    public void mousePressed(MouseEvent e) {
        JComponent c = ((JComponent)e.getSource());
        c.putClientProperty("Synthetica.MOUSE_PRESSED", true);
        c.repaint();
    }

    public void mouseReleased(MouseEvent e) {
        JComponent c = ((JComponent)e.getSource());
        c.putClientProperty("Synthetica.MOUSE_PRESSED", false);
        c.repaint();
    }

}
