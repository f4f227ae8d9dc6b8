package de.javasoft.plaf.synthetica.filechooser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Handles mouse events for the file list, the details table and its header. Header clicks change
 * the sorting; clicks on rows track a pending rename and are passed on to the double-click
 * listener.
 */
class SyntheticaFileChooserUI$FilePane$FilePaneMouseListener
    implements MouseListener
{

    public SyntheticaFileChooserUI$FilePane$FilePaneMouseListener (SyntheticaFileChooserUI$FilePane pane, JList list)
    {
        super();
        this.this$1 = pane;
        this.EDIT_DELAY = 250;
        this.doubleClickListener = pane.this$0.createDoubleClickListener(pane.this$0.getFileChooser(), list);
    }


    public SyntheticaFileChooserUI$FilePane$FilePaneMouseListener(SyntheticaFileChooserUI$FilePane pane, JTable table)
    {
        super();
        this.this$1 = pane;
        this.EDIT_DELAY = 250;
        this.doubleClickListener = pane.this$0.createDoubleClickListener(pane.this$0.getFileChooser(), pane.list);
    }


    public void mouseClicked(MouseEvent event)
    {
        JComponent source = (JComponent)event.getSource();
        int index = -1;
        if(source instanceof JList)
            index = loc2IndexFileList((JList)source, event.getPoint());
        else
        if(source instanceof JTable)
            index = ((JTable)source).rowAtPoint(event.getPoint());
        else
        if(source instanceof JTableHeader)
        {
            int column = ((JTableHeader)source).columnAtPoint(event.getPoint());
            int modelColumn = this$1.table.convertColumnIndexToModel(column);
            // Clicking the current sort column flips the order between 1 and -1. Clicking any
            // other column makes it the sort column.
            if(modelColumn == this$1.sortColumn)
            {
                if(this$1.sortOrder == 1)
                    this$1.sortOrder = -1;
                else
                    this$1.sortOrder = 1;
            } else
            {
                // A newly chosen column starts at order -1 for model columns 1 and 3, and at 1 for
                // all others.
                this$1.sortOrder = modelColumn == 1 || modelColumn == 3 ? -1 : 1;
                this$1.sortColumn = modelColumn;
            }
            this$1.detailsTableSortModel.sort();
            this$1.viewPanel.repaint();
            // Header clicks return here, so they never reach the rename or double-click handling
            // below.
            return;
        }
        if(index >= 0 && this$1.list.getSelectionModel().isSelectedIndex(index) && (source instanceof JTable))
        {
            // The event is rebuilt with the list as its source, placed at the list cell's top-left
            // corner, so the double-click listener receives a list event.
            Rectangle rectangle = this$1.list.getCellBounds(index, index);
            event = new MouseEvent(this$1.list, event.getID(), event.getWhen(), event.getModifiers(), rectangle.x, rectangle.y, event.getClickCount(), event.isPopupTrigger(), event.getButton());
        }
        if(index >= 0 && SwingUtilities.isLeftMouseButton(event))
            if(event.getClickCount() == 1)
            {
                singleClick = true;
                // Renaming starts only when the same index was clicked before and no edit is
                // running. Otherwise the index is stored for the next click.
                if(this$1.editIndex == index && this$1.editFile == null)
                {
                    // a second single click on the same entry starts renaming after a delay
                    new SyntheticaFileChooserUI$FilePane$FilePaneMouseListener$1(this).start();
                } else
                if(this$1.editFile == null)
                    this$1.editIndex = index;
            } else
            if(event.getClickCount() != 1)
            {
                // Any click count above one cancels the rename.
                singleClick = false;
                this$1.cancelEditFileName();
            }
        if(index >= 0)
            doubleClickListener.mouseClicked(event);
    }

    public void mouseEntered(MouseEvent event)
    {
        doubleClickListener.mouseEntered(event);
    }

    public void mouseExited(MouseEvent event)
    {
        // Only list events are forwarded; table events stop here.
        if(event.getSource() instanceof JList)
            doubleClickListener.mouseExited(event);
    }

    public void mousePressed(MouseEvent event)
    {
        if(event.getSource() instanceof JList)
            doubleClickListener.mousePressed(event);
    }

    public void mouseReleased(MouseEvent event)
    {
        if(event.getSource() instanceof JList)
            doubleClickListener.mouseReleased(event);
    }

    /**
     * Returns -1 when the point is in a row but outside the rendered content, so clicks on blank
     * space beside a name hit nothing.
     */
    private int loc2IndexFileList(JList list, Point point)
    {
        int index = list.locationToIndex(point);
        if(index != -1 && !pointIsInActualBounds(list, index, point))
            index = -1;
        return index;
    }

    // checks the point against the renderer's preferred size rather than the full cell width
    private boolean pointIsInActualBounds(JList list, int index, Point point)
    {
        ListCellRenderer renderer = list.getCellRenderer();
        ListModel model = list.getModel();
        Object element = model.getElementAt(index);
        // The renderer is asked for an unselected, unfocused component; only its preferred size is
        // used.
        Component component = renderer.getListCellRendererComponent(list, element, index, false, false);
        Dimension dimension = component.getPreferredSize();
        Rectangle rectangle = list.getCellBounds(index, index);
        // Right-to-left content sits at the right edge. For example, a cell 200 wide with content
        // 120 wide moves x by 80.
        if(!component.getComponentOrientation().isLeftToRight())
            rectangle.x += rectangle.width - dimension.width;
        rectangle.width = dimension.width;
        rectangle.height = dimension.height;
        return rectangle.contains(point);
    }

    final SyntheticaFileChooserUI$FilePane this$1;
    private MouseListener doubleClickListener;
    boolean singleClick;
    private final int EDIT_DELAY;


}
