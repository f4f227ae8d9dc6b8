/*
 * Tracks a JScrollBar's hover and pressed state in its Synthetica.MOUSE_OVER and
 * Synthetica.MOUSE_PRESSED client properties and repaints only when a flag changes. Hover is kept
 * while a left-button drag leaves the bar. It is cleared on release if the pointer ended up
 * outside the bar.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

class ScrollBarMouseListener extends MouseAdapter {
    final StyleFactory styleFactory;

    ScrollBarMouseListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }


    public void mouseEntered(MouseEvent e) {
        JScrollBar b = (JScrollBar)e.getSource();
        // Reading the old value first lets repaint be skipped when the flag was already true;
        // null, the state before the first event, counts as not hovering.
        Boolean hover = (Boolean)b.getClientProperty("Synthetica.MOUSE_OVER");
        b.putClientProperty("Synthetica.MOUSE_OVER", true);
        if(hover == null || !hover) b.repaint();
    }

    public void mouseExited(MouseEvent e) {
        // Only update property if it was not triggered by a mouse button drag action
        if((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != InputEvent.BUTTON1_DOWN_MASK) {
            JScrollBar b = (JScrollBar)e.getSource();
            Boolean hover = (Boolean)b.getClientProperty("Synthetica.MOUSE_OVER");
            b.putClientProperty("Synthetica.MOUSE_OVER", false);
            // Here null counts as hovering, so the first exit without a drag always repaints.
            if(hover == null || hover) b.repaint();
        }
    }

    public void mousePressed(MouseEvent e) {
        JScrollBar b = (JScrollBar)e.getSource();
        Boolean pressed = (Boolean)b.getClientProperty("Synthetica.MOUSE_PRESSED");
        b.putClientProperty("Synthetica.MOUSE_PRESSED", true);
        if(pressed == null || !pressed) b.repaint();
    }

    public void mouseReleased(MouseEvent e) {
        JScrollBar b = (JScrollBar)e.getSource();
        Boolean pressed = (Boolean)b.getClientProperty("Synthetica.MOUSE_PRESSED");
        b.putClientProperty("Synthetica.MOUSE_PRESSED", false);
        Point p = e.getPoint();
        // The event point is in scroll bar coordinates, while getBounds is in the parent's, so the
        // point is converted first. For example, a release at (5, 40) on a bar at (200, 0) of
        // height 30 becomes (205, 40), which lies outside the bounds, so hover is cleared.
        if(!b.getBounds().contains(SwingUtilities.convertPoint(b, p, b.getParent()))) {
            b.putClientProperty("Synthetica.MOUSE_OVER", false);
        }
        if(pressed == null || pressed) b.repaint();
    }

}
