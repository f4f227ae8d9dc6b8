package de.javasoft.synthetica.simple2d;

/**
 * This class is the PainterDelegate for the generic <code>TREE</code> region. At the moment the regions
 * <code>TREE_CELL</code> and <code>VIEWPORT</code> don't have their own <code>PainterDelegates</code>.
 */
public class TreePainter extends de.javasoft.plaf.synthetica.painter.TreePainter {
    
    /**
     * Creates a specific painter delegate for the <code>TREE</code> region.
     */
    public TreePainter() {
    }

}
