/*
 * Sets hover and pressed flags on the one JSpinner given at construction and then repaints it. The
 * event source is ignored, so wherever the listener is attached, the state lands on the spinner.
 * Both flags are booleans in the Synthetica.MOUSE_OVER and Synthetica.MOUSE_PRESSED client
 * properties.
 */
package de.javasoft.plaf.synthetica;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JSpinner;

class SpinnerMouseListener extends MouseAdapter {
    final StyleFactory styleFactory;
    private final JSpinner spinner;

    SpinnerMouseListener(StyleFactory styleFactory, JSpinner spinner) {
        this.styleFactory = styleFactory;
        this.spinner = spinner;
    }


    public void mouseEntered(MouseEvent e) {
        spinner.putClientProperty("Synthetica.MOUSE_OVER", true);
        spinner.repaint();
    }

    public void mouseExited(MouseEvent e) {
        spinner.putClientProperty("Synthetica.MOUSE_OVER", false);
        spinner.repaint();
    }

    public void mousePressed(MouseEvent e) {
        spinner.putClientProperty("Synthetica.MOUSE_PRESSED", true);
        spinner.repaint();
    }

    public void mouseReleased(MouseEvent e) {
        spinner.putClientProperty("Synthetica.MOUSE_PRESSED", false);
        spinner.repaint();
    }

}
