/*
 * Runs on the event thread after an entry is added. It refreshes the file selection, looks up the
 * new entry's index in the chooser's model, stores it as the pane's edit index and starts editing
 * that entry's name.
 */
package de.javasoft.plaf.synthetica.filechooser;

class SyntheticaFileChooserUI$FilePane$DetailsTableModel$1$1 implements Runnable
{
    final SyntheticaFileChooserUI$FilePane$DetailsTableModel$1 listener;

    SyntheticaFileChooserUI$FilePane$DetailsTableModel$1$1(SyntheticaFileChooserUI$FilePane$DetailsTableModel$1 dataListener)
    {
        super();
        listener = dataListener;
    }

    public void run()
    {
        listener.detailsModel.doFileSelection();
        int index = listener.detailsModel.filePane.chooserUI.getModel().indexOf(listener.detailsModel.newAddedEntry);
        listener.detailsModel.filePane.chooserUI.filePane.editIndex = index;
        listener.detailsModel.filePane.chooserUI.filePane.editFileName();
    }
}
