/*
 * Paints table column headers. For a SwingX table it builds a new panel on each call, with the
 * header text in the center and, at the right edge, a sort arrow (only for a sorted column)
 * followed by a one-pixel grid line. For any other table it returns what DefaultTableCellRenderer
 * produces. The arrow image paths and the grid color are read from UIManager once, when each
 * renderer is constructed.
 */
package de.javasoft.synthetica.addons.table;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

import org.jdesktop.swingx.decorator.SortOrder;

public class ColumnHeaderRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 4605489348393378035L;

	/**
	 * These are resource paths, resolved against the SyntheticaLookAndFeel class when the icon is
	 * loaded.
	 */
	private final String ARROW_UP	= UIManager.getString("Synthetica.arrow.up");
	private final String ARROW_DOWN	= UIManager.getString("Synthetica.arrow.down");
	private final Color gridColor	= UIManager.getColor("Synthetica.tableHeader.gridColor");
	public static ColumnHeaderRenderer createColumnHeaderRenderer(){
		return new ColumnHeaderRenderer();
	}// end createColumnHeaderRenderer
	//##################################################################
	public Component getTableCellRendererComponent(
		JTable table,Object value,boolean isSelected, boolean hasFocus, int rowIndex,int columnIndex){

		// Sort arrows are only available for SwingX tables
		if( !(table instanceof org.jdesktop.swingx.JXTable) ){
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus,rowIndex,columnIndex);
		}else{
			// The returned component is this freshly built panel, not the renderer itself, so
			// settings on the renderer reach it only where they are copied over below.
			JPanel panel	= new JPanel(new BorderLayout());

			JLabel textLabel = new JLabel();
			textLabel.setText( value == null ? "" : value.toString() );
			textLabel.setBorder(new EmptyBorder(1, 1, 1, 4));
			// The font and colour come from the table header, because the new label does not take
			// them from this renderer.
			textLabel.setFont(table.getTableHeader().getFont());
			textLabel.setForeground(table.getTableHeader().getForeground());
			// Alignment set on this renderer is passed on to the text label.
			textLabel.setHorizontalAlignment(getHorizontalAlignment());
			textLabel.setVerticalAlignment(getVerticalAlignment());

			JPanel iconPanel = new JPanel(new BorderLayout());
			iconPanel.setOpaque(false);

			JLabel iconLabel = new JLabel();

			// The column index given to the renderer goes straight to getSortOrder.
			SortOrder sortOrder = ((org.jdesktop.swingx.JXTable) table).getSortOrder(columnIndex);
			// Any order that is not ascending, unsorted included, picks the down arrow; the
			// isSorted check below decides whether it is shown.
			String arrowPath	= sortOrder.isAscending() ? ARROW_UP : ARROW_DOWN;
			ImageIcon icon		= new ImageIcon(SyntheticaLookAndFeel.class.getResource(arrowPath));
			iconLabel.setIcon(icon);

			// For an unsorted column the arrow label is left out, but the separator is still
			// added, so every header keeps its right-hand grid line.
			if( sortOrder.isSorted() ){
				iconPanel.add(iconLabel);
			}// end if

			// one pixel wide grid line at the right edge of the header cell
			JPanel separator = new JPanel();
			separator.setBackground(gridColor);
			// The width is forced to 1 while the panel's own preferred height is kept.
			separator.setPreferredSize(new Dimension(1, separator.getPreferredSize().height));

			iconPanel.add( separator, BorderLayout.EAST);

			panel.add(textLabel);
			// The text label sits in the center and takes the remaining width, while the icon
			// panel on the east keeps its preferred width.
			panel.add(iconPanel, BorderLayout.EAST);

			// The panel is not opaque, so the header's own painted background shows through.
			panel.setOpaque(false);
			return panel;

		}// end if
	}// end getTableCellRendererComponent
	//##################################################################
}// end ColumnHeaderRenderer
