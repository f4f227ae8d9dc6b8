/*
 * Whenever a child is added to a tabbed pane, passes the container and the key SYCP_OPAQUE to the
 * style factory's storeContainerComponentProperties. It then sets the pane's
 * Synthetica.childsAreTranslucent flag to false; removals change nothing.
 */
package de.javasoft.plaf.synthetica;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JTabbedPane;

class TabbedPaneContainerListener implements ContainerListener {
    final StyleFactory styleFactory;

    TabbedPaneContainerListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void componentAdded(ContainerEvent e) {
        styleFactory.storeContainerComponentProperties(e.getContainer(), "SYCP_OPAQUE");
        ((JTabbedPane)e.getContainer()).putClientProperty("Synthetica.childsAreTranslucent", false);
    }

    public void componentRemoved(ContainerEvent e) {
    }
}
