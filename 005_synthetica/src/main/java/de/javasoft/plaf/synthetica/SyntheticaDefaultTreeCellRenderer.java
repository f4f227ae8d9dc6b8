package de.javasoft.plaf.synthetica;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The tree cell renderer that trees get in place of Synth's own, unless the theme names another.
 */
public class SyntheticaDefaultTreeCellRenderer extends DefaultTreeCellRenderer {
}
