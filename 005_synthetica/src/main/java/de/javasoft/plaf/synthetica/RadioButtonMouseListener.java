/*
 * Records in Synthetica.MOUSE_OVER whether the mouse is over the one radio button given to the
 * constructor; the event source is not used.
 */
package de.javasoft.plaf.synthetica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JRadioButton;

/**
 * Tracks the hover state of a radio button.
 * @see MouseAdapter
 */
class RadioButtonMouseListener extends MouseAdapter {
    final StyleFactory styleFactory;
    private final JRadioButton radioButton;

    RadioButtonMouseListener(StyleFactory styleFactory, JRadioButton radioButton) {
        this.styleFactory = styleFactory;
        this.radioButton = radioButton;
    }



    /**
     * No repaint is requested, so the new flag is only seen on the next repaint that happens for
     * another reason.
     */
    public void mouseEntered(MouseEvent e) {
        radioButton.putClientProperty("Synthetica.MOUSE_OVER", true);
    }

    public void mouseExited(MouseEvent e) {
        radioButton.putClientProperty("Synthetica.MOUSE_OVER", false);
    }
}
