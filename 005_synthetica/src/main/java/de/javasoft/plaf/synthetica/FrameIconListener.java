/*
 * Makes the internal frame's title pane menu button show the frame's current icon whenever the
 * frameIcon property changes.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

class FrameIconListener implements PropertyChangeListener {
    final StyleFactory styleFactory;

    FrameIconListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if( evt.getPropertyName().equals( JInternalFrame.FRAME_ICON_PROPERTY ) ) {
            JInternalFrame frame = (JInternalFrame)evt.getSource();
            Component title = SyntheticaLookAndFeel.findComponent("InternalFrame.northPane", frame);
            // The button is searched only when a component named InternalFrame.northPane exists in
            // the frame. The search then starts from the frame itself rather than from the title
            // pane, and its result is cast to JButton directly.
            if(title != null) {
                Component button = SyntheticaLookAndFeel.findComponent("InternalFrameTitlePane.menuButton", frame);
                ((JButton)button).setIcon(frame.getFrameIcon());
            }
        }
    }
}
