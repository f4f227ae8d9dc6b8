/*
 * When a desktop icon's ancestor property changes, copies its internal frame's frame icon onto the
 * menu button found by name inside the icon.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

class DesktopIconAncestorListener implements PropertyChangeListener {
    final StyleFactory styleFactory;

    DesktopIconAncestorListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the ancestor property is handled, and the source must be a JDesktopIcon; the lookup
        // result is cast to JButton directly, so a component named
        // InternalFrameTitlePane.menuButton must be present under the icon when this fires.
        if(evt.getPropertyName().equals("ancestor")) {
            JInternalFrame.JDesktopIcon desktopIcon = (JInternalFrame.JDesktopIcon)evt.getSource();
            Component button = SyntheticaLookAndFeel.findComponent("InternalFrameTitlePane.menuButton", desktopIcon);
            ((JButton)button).setIcon(desktopIcon.getInternalFrame().getFrameIcon());
        }
    }
}
