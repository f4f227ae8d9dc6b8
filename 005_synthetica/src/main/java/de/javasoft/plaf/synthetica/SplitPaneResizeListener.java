/*
 * Calls the style factory's split divider update after every resize of the component, which must
 * be a JSplitPane.
 */
package de.javasoft.plaf.synthetica;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JSplitPane;

class SplitPaneResizeListener extends ComponentAdapter {
    final StyleFactory styleFactory;

    SplitPaneResizeListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void componentResized(ComponentEvent evt) {
        styleFactory.updateSplitDivider((JSplitPane)evt.getComponent());
    }
}
