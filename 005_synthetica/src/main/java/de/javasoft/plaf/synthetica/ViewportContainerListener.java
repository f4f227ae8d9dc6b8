/*
 * Makes a viewport non-opaque through the style factory when a text component is added to it. The
 * exception is a child whose class name ends in JHEditorPane while
 * Synthetica.javaHelpEditorViewport.opaque is true, which is its default.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JViewport;
import javax.swing.text.JTextComponent;

class ViewportContainerListener extends ContainerAdapter {
    final StyleFactory styleFactory;

    ViewportContainerListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void componentAdded(ContainerEvent e) {
        Component c = e.getChild();
        // makeOpaque stays false for every other child, so any other JTextComponent makes the
        // viewport non-opaque; nothing here sets the viewport opaque.
        boolean makeOpaque = false;
        if(c.getClass().getName().endsWith("JHEditorPane")) { // JavaHelp editor pane
            makeOpaque = SyntheticaLookAndFeel.getBoolean("Synthetica.javaHelpEditorViewport.opaque", null, true);
        }
        if(c instanceof JTextComponent && !makeOpaque) {
            styleFactory.setOpaque((JViewport)e.getContainer(), false);
        }
    }
}
