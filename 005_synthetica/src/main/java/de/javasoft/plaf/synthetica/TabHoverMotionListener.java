/*
 * Passes every mouse move over the component to the style factory's tab hover handling, which the
 * tabbed pane's mouse-enter handler also uses.
 */
package de.javasoft.plaf.synthetica;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TabHoverMotionListener extends MouseMotionAdapter {
    final StyleFactory styleFactory;

    TabHoverMotionListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void mouseMoved(MouseEvent e) {
        styleFactory.tabHoverSupport(e);
    }
}
