/*
 * Paints groupable table header cells in the Synthetica style. installDefaults looks up a table
 * header style through a header taken from a fresh JTable, and keeps both the style and a context
 * for it, so both must be set before either paintCell runs. Each paintCell, for a single column or
 * for a column group, first fills the cell rectangle with the table header background and then
 * stamps the header renderer over the same rectangle.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.plaf.basic.BasicGroupableTableHeaderUI;
import org.jdesktop.swingx.table.ColumnGroup;
import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * <p>
 * GroupableTableHeaderUI is the Synthetica UI delegate for groupable
 * table headers. Header cells and column groups are painted with the
 * Synthetica table header background.
 * </p>
 * 
 * @see org.jdesktop.swingx.JXTableHeader
 */
public class GroupableTableHeaderUI extends BasicGroupableTableHeaderUI {
    /**
     * Style and context are resolved once in installDefaults and shared by every paintCell call;
     * the context has state 0, so the background does not change with hover or selection.
     */
    private SynthStyle ss;
    private SynthContext sc;
    
    public static ComponentUI createUI(JComponent h) {
	return new GroupableTableHeaderUI();
    }

    public void installUI(JComponent c) {
	super.installUI(c);
    }
    
    protected void installDefaults() {
	super.installDefaults();
	// A throwaway header gives the style factory a real JTableHeader to resolve against,
	// independent of the header being installed.
	JTableHeader delegate = new JTable().getTableHeader();
	ss = SyntheticaLookAndFeel.getStyleFactory().getStyle(delegate, Region.TABLE_HEADER);
	sc = new SynthContext(delegate, Region.TABLE_HEADER, ss, 0);
	header.setDefaultRenderer(new ColumnHeaderRenderer());
    }
    
    protected void paintCell(Graphics g, Rectangle cellRect, int columnIndex) {
	ss.getPainter(sc).paintTableHeaderBackground(sc, g, cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	Component renderer = getHeaderRenderer(columnIndex);
	rendererPane.paintComponent(g, renderer, header, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
    }
    
    protected void paintCell(Graphics g, Rectangle cellRect, ColumnGroup group) {
	ss.getPainter(sc).paintTableHeaderBackground(sc, g, cellRect.x, cellRect.y, cellRect.width, cellRect.height);
	Component renderer = getHeaderRenderer(group);
	rendererPane.paintComponent(g, renderer, header, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
    }
}
