/*
 * Forwards mouse events from a combo box's arrow button to the button's parent, where the hover
 * state is kept in the Synthetica.MOUSE_OVER client property. Each handler takes the event
 * source's parent and casts it to JComponent, so the listener only works on a child of a
 * JComponent.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Listens to mouse events on combo box arrow buttons to notify
 * its parent about mouse state changes.
 * @see MouseAdapter
 */
class ComboBoxArrowMouseListener extends MouseAdapter {
    final StyleFactory styleFactory;

    ComboBoxArrowMouseListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    /**
     * Sets the hover flag on the parent before re-dispatching the same event to it, so the
     * parent's own listeners run with the flag already set.
     */
    public void mouseEntered(MouseEvent e) {
        JComponent c = (JComponent)((Component)e.getSource()).getParent();
        c.putClientProperty("Synthetica.MOUSE_OVER", true);
        c.dispatchEvent(e);
    }

    public void mouseExited(MouseEvent e) {
        JComponent c = (JComponent)((Component)e.getSource()).getParent();
        c.putClientProperty("Synthetica.MOUSE_OVER", false);
        c.dispatchEvent(e);
    }
    
    /**
     * Press and release store no pressed flag here and only repaint the parent; when
     * Synthetica.comboBox.hoverAndPressed.enabled is false for the parent, they do nothing.
     */
    public void mousePressed(MouseEvent e) {
        JComponent c = (JComponent)((Component)e.getSource()).getParent();
        boolean hoverAndPressedEnabled = SyntheticaLookAndFeel.getBoolean("Synthetica.comboBox.hoverAndPressed.enabled", c);
        if(hoverAndPressedEnabled)
            c.repaint();
    }
    
    public void mouseReleased(MouseEvent e) {
        JComponent c = (JComponent)((Component)e.getSource()).getParent();
        boolean hoverAndPressedEnabled = SyntheticaLookAndFeel.getBoolean("Synthetica.comboBox.hoverAndPressed.enabled", c);
        if(hoverAndPressedEnabled)
            c.repaint();
    }

}
