/*
 * Sort key for one table row, comparing the files in model column 0 of two rows. It orders roots
 * by path text, then directories against files, then by the pane's sort column. Every result is
 * multiplied by the pane's sort order, so a negative order reverses it.
 */
package de.javasoft.plaf.synthetica.filechooser;

import java.io.File;
import java.security.AccessControlException;

import javax.swing.filechooser.FileSystemView;

class SyntheticaFileChooserUI$FilePane$DetailsTableSortModel$Row implements Comparable
{
    public int index;
    final SyntheticaFileChooserUI$FilePane$DetailsTableSortModel sortModel;

    SyntheticaFileChooserUI$FilePane$DetailsTableSortModel$Row(SyntheticaFileChooserUI$FilePane$DetailsTableSortModel model)
    {
        super();
        sortModel = model;
    }

    public int compareTo(Object other)
    {
        // With sorting off, or with either file missing, the rows compare as equal.
        if(!sortModel.filePane.chooserUI.sortEnabled)
            return 0;
        File file = (File)sortModel.model.getValueAt(index, 0);
        File otherFile = (File)sortModel.model.getValueAt(((SyntheticaFileChooserUI$FilePane$DetailsTableSortModel$Row)other).index, 0);
        if(file == null || otherFile == null)
            return 0;
        FileSystemView fileSystemView = sortModel.filePane.chooserUI.getFileChooser().getFileSystemView();
        if(fileSystemView.isFileSystemRoot(file) || fileSystemView.isFileSystemRoot(otherFile))
            return file.toString().compareTo(otherFile.toString()) * sortModel.filePane.sortOrder;
        // With sort order 1, directories come before files; a negative order puts files first.
        if(file.isDirectory() && otherFile.isFile())
            return -1 * sortModel.filePane.sortOrder;
        if(file.isFile() && otherFile.isDirectory())
            return 1 * sortModel.filePane.sortOrder;
        if(sortModel.filePane.sortColumn == 0)
            return sortModel.filePane.getFilenameCollator().compare(file.getName(), otherFile.getName()) * sortModel.filePane.sortOrder;
        if(sortModel.filePane.sortColumn == 3)
        {
            long difference = file.lastModified() - otherFile.lastModified();
            // The long difference is reduced to its sign instead of being cast to int, where
            // truncation could flip it. The two negations cancel: times 2000 and 1000 give sign -1
            // and a result of sortOrder, so order 1 lists the older file first. Column 1 does the
            // same with lengths.
            int sign = difference >= 0L ? difference <= 0L ? 0 : -1 : 1;
            return -sortModel.filePane.sortOrder * sign;
        }
        if(sortModel.filePane.sortColumn == 1)
        {
            long difference = file.length() - otherFile.length();
            int sign = difference >= 0L ? difference <= 0L ? 0 : -1 : 1;
            return -sortModel.filePane.sortOrder * sign;
        }
        if(sortModel.filePane.sortColumn == 2)
            return fileSystemView.getSystemTypeDescription(file).compareTo(fileSystemView.getSystemTypeDescription(otherFile)) * sortModel.filePane.sortOrder;
        if(sortModel.filePane.sortColumn == 4)
        {
            // The flags are "R" when a file is not writable and "H" when it is hidden, so the
            // string order is "" < "H" < "R" < "RH". A denied write check counts as writable.
            String flags = "";
            try
            {
                if(!file.canWrite())
                    flags += "R";
            }
            catch(AccessControlException e) { }
            if(file.isHidden())
                flags += "H";
            String otherFlags = "";
            try
            {
                if(!otherFile.canWrite())
                    otherFlags += "R";
            }
            catch(AccessControlException e) { }
            if(otherFile.isHidden())
                otherFlags += "H";
            return flags.compareTo(otherFlags) * sortModel.filePane.sortOrder;
        } else
        {
            return file.toString().compareTo(otherFile.toString()) * sortModel.filePane.sortOrder;
        }
    }
}
