/*
 * Tree selection listener that, while the pane's view is 2, makes the chooser follow the tree. The
 * selected node's directory becomes the current directory, and the node's file becomes the
 * selected file.
 */
package de.javasoft.plaf.synthetica.filechooser;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class SyntheticaFileChooserUI$FilePane$7 implements TreeSelectionListener
{
    final SyntheticaFileChooserUI$FilePane filePane;
    private final JFileChooser fileChooser;

    SyntheticaFileChooserUI$FilePane$7(SyntheticaFileChooserUI$FilePane pane, JFileChooser chooser)
    {
        filePane = pane;
        fileChooser = chooser;
    }

    public void valueChanged(TreeSelectionEvent event)
    {
        if(filePane.tree.getSelectionPath() == null || filePane.view != 2)
            return;
        File file = ((SyntheticaFileChooserUI$FilePane$FileNode)filePane.tree.getSelectionPath().getLastPathComponent()).getFile().getAbsoluteFile();
        File oldDirectory = fileChooser.getCurrentDirectory();
        // A selected directory becomes the current directory itself, while a selected file makes
        // its parent the current directory.
        File directory = file.isDirectory() && filePane.view == 2 ? file : file.getParentFile();
        if(!oldDirectory.equals(directory))
            fileChooser.setCurrentDirectory(directory);
        if(!file.equals(fileChooser.getSelectedFile()))
        {
            fileChooser.setSelectedFile(file);
            // After a directory change, the file is handed to a listener on the sort model instead
            // of being selected in the list now. Without a change, it is selected and scrolled to
            // at once.
            if(!oldDirectory.equals(fileChooser.getCurrentDirectory()))
                filePane.detailsTableSortModel.addTableModelListener(new SyntheticaFileChooserUI$FilePane$7$1(this, file));
            else
                filePane.list.setSelectedValue(file, true);
        }
    }
}
