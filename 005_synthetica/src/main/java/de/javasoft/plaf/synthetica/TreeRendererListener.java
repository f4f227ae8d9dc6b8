/*
 * Keeps a JTree on a configured default cell renderer and rebuilds its UI on a switch to
 * right-to-left orientation. Every property change reads the settings. Renderer replacement runs
 * only for the cellRenderer and name properties, and only while
 * Synthetica.tree.defaultCellRenderer.enabled is true, which is its default. The class named by
 * Synthetica.tree.defaultCellRenderer.className, or SyntheticaDefaultTreeCellRenderer when that
 * setting is unset, replaces only a stock Synth renderer or a SyntheticaDefaultTreeCellRenderer.
 * Any other renderer stays.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.util.JavaVersion;

import java.awt.ComponentOrientation;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

class TreeRendererListener implements PropertyChangeListener {
    final StyleFactory styleFactory;

    TreeRendererListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String eventType = evt.getPropertyName();
        JTree tree = (JTree)evt.getSource();
        TreeCellRenderer treeCellRenderer = tree.getCellRenderer();
        boolean enabled = SyntheticaLookAndFeel.getBoolean("Synthetica.tree.defaultCellRenderer.enabled", tree, true);
        String className = SyntheticaLookAndFeel.getString("Synthetica.tree.defaultCellRenderer.className", tree);
        if(className == null) {
            className = SyntheticaDefaultTreeCellRenderer.class.getName();
        }
        if((eventType.equals("cellRenderer") || eventType.equals("name")) &&
                enabled &&
                treeCellRenderer != null && (treeCellRenderer.getClass().getName().startsWith("javax.swing.plaf.synth.SynthTreeUI") ||
                treeCellRenderer instanceof SyntheticaDefaultTreeCellRenderer)) {
            try {
                // Comparing class names ends the chain of events. setCellRenderer fires a
                // cellRenderer change back into this method, which then finds the configured class
                // already installed and does nothing.
                if(!className.equals(treeCellRenderer.getClass().getName())) {
                    tree.setCellRenderer((TreeCellRenderer) Class.forName(className).newInstance());
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The orientation branch runs only when JavaVersion.JAVA5 is true and only for a change to
        // right-to-left; switching back to left-to-right does not rebuild the UI.
        if(JavaVersion.JAVA5) {
            if("componentOrientation".equals(eventType) && !((ComponentOrientation)evt.getNewValue()).isLeftToRight()) {
                // rebuild the UI for right-to-left orientation
                tree.updateUI();
            }
        }
    }
}
