/*
 * Keeps the details table model in step with the chooser's list model. Any list change fires a
 * full table refresh, and content changes also reapply the file selection. Additions remember the
 * added file and, when the tree panel is off, queue renaming it on the event thread.
 */
package de.javasoft.plaf.synthetica.filechooser;

import java.awt.EventQueue;
import java.io.File;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class SyntheticaFileChooserUI$FilePane$DetailsTableModel$1 implements ListDataListener
{
    final SyntheticaFileChooserUI$FilePane$DetailsTableModel detailsModel;

    SyntheticaFileChooserUI$FilePane$DetailsTableModel$1(SyntheticaFileChooserUI$FilePane$DetailsTableModel model)
    {
        super();
        detailsModel = model;
    }

    public void contentsChanged(ListDataEvent event)
    {
        detailsModel.fireTableDataChanged();
        detailsModel.doFileSelection();
    }

    public void intervalAdded(ListDataEvent event)
    {
        // Only the first element of the added interval is recorded.
        detailsModel.newAddedEntry = (File)detailsModel.listModel.getElementAt(event.getIndex0());
        detailsModel.fireTableDataChanged();
        if(!detailsModel.filePane.chooserUI.treePanelEnabled)
            EventQueue.invokeLater(new SyntheticaFileChooserUI$FilePane$DetailsTableModel$1$1(this));
    }

    public void intervalRemoved(ListDataEvent event)
    {
        detailsModel.fireTableDataChanged();
    }
}
