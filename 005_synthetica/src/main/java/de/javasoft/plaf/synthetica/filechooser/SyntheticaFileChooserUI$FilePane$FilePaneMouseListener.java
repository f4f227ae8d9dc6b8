/*
 * Turns mouse events on the file pane into sorting, rename and double-click actions. Header clicks
 * set or flip the sort column and order on the shared pane, then re-sort and repaint. Row clicks
 * map to an entry index, update the pane's rename state and reach a double-click listener from the
 * chooser UI. Press, release and exit events are forwarded only when they come from a JList.
 */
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

class SyntheticaFileChooserUI$FilePane$FilePaneMouseListener
    implements MouseListener
{

    public SyntheticaFileChooserUI$FilePane$FilePaneMouseListener (SyntheticaFileChooserUI$FilePane pane, JList list)
    {
        super();
        this.filePane = pane;
        this.EDIT_DELAY = 250;
        this.doubleClickListener = pane.chooserUI.createDoubleClickListener(pane.chooserUI.getFileChooser(), list);
    }


    public SyntheticaFileChooserUI$FilePane$FilePaneMouseListener(SyntheticaFileChooserUI$FilePane pane, JTable table)
    {
        super();
        this.filePane = pane;
        this.EDIT_DELAY = 250;
        // The listener is built for the pane's list rather than the table passed in, so table
        // clicks are turned into list events further down before they reach it.
        this.doubleClickListener = pane.chooserUI.createDoubleClickListener(pane.chooserUI.getFileChooser(), pane.list);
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
            int modelColumn = filePane.table.convertColumnIndexToModel(column);
            if(modelColumn == filePane.sortColumn)
            {
                if(filePane.sortOrder == 1)
                    filePane.sortOrder = -1;
                else
                    filePane.sortOrder = 1;
            } else
            {
                // A newly chosen column starts at order -1 if it is model column 1 or 3, and at 1
                // otherwise; clicking the same column again flips the sign, so column 2 goes 1,
                // then -1, then 1.
                filePane.sortOrder = modelColumn == 1 || modelColumn == 3 ? -1 : 1;
                filePane.sortColumn = modelColumn;
            }
            filePane.detailsTableSortModel.sort();
            filePane.viewPanel.repaint();
            return;
        }
        // A click on an already selected table row is rebuilt as a list event at the top-left
        // corner of that row's list cell, so the double-click listener sees the source it was
        // built for.
        if(index >= 0 && filePane.list.getSelectionModel().isSelectedIndex(index) && (source instanceof JTable))
        {
            Rectangle rectangle = filePane.list.getCellBounds(index, index);
            event = new MouseEvent(filePane.list, event.getID(), event.getWhen(), event.getModifiers(), rectangle.x, rectangle.y, event.getClickCount(), event.isPopupTrigger(), event.getButton());
        }
        if(index >= 0 && SwingUtilities.isLeftMouseButton(event))
            if(event.getClickCount() == 1)
            {
                singleClick = true;
                // A repeated single click on the remembered entry while no rename runs starts the
                // delayed rename; a click on another entry only records it, and nothing changes
                // while a rename is in progress.
                if(filePane.editIndex == index && filePane.editFile == null)
                {
                    // a second single click on the same entry starts renaming after a delay
                    new SyntheticaFileChooserUI$FilePane$FilePaneMouseListener$1(this).start();
                } else
                if(filePane.editFile == null)
                    filePane.editIndex = index;
            } else
            if(event.getClickCount() != 1)
            {
                singleClick = false;
                // A multiple click clears the single-click flag and cancels any rename started by
                // an earlier single click.
                filePane.cancelEditFileName();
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

    private int loc2IndexFileList(JList list, Point point)
    {
        // locationToIndex returns the nearest entry even for a point in empty space, so the hit is
        // checked against the rendered area and becomes -1 on a miss.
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
        Component component = renderer.getListCellRendererComponent(list, element, index, false, false);
        Dimension dimension = component.getPreferredSize();
        Rectangle rectangle = list.getCellBounds(index, index);
        // For right-to-left rendering the content sits at the cell's right edge: a 300-wide cell
        // at x 0 with a 120-wide preferred size is tested from x 180 to 300, so a click at x 50
        // misses.
        if(!component.getComponentOrientation().isLeftToRight())
            rectangle.x += rectangle.width - dimension.width;
        rectangle.width = dimension.width;
        rectangle.height = dimension.height;
        return rectangle.contains(point);
    }

    final SyntheticaFileChooserUI$FilePane filePane;
    private MouseListener doubleClickListener;
    boolean singleClick;
    private final int EDIT_DELAY;


}
