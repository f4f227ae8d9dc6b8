package de.javasoft.plaf.synthetica.filechooser;

import java.io.File;
import java.security.AccessControlException;

import javax.swing.filechooser.FileSystemView;

/**
 * Wraps a model row index for sorting the details table. Every result is multiplied by sortOrder,
 * so its sign sets the direction.
 */
class SyntheticaFileChooserUI$FilePane$DetailsTableSortModel$Row implements Comparable
{
    public int index;
    final SyntheticaFileChooserUI$FilePane$DetailsTableSortModel sortModel;

    SyntheticaFileChooserUI$FilePane$DetailsTableSortModel$Row(SyntheticaFileChooserUI$FilePane$DetailsTableSortModel detailstablesortmodel)
    {
        super();
        sortModel = detailstablesortmodel;
    }

    public int compareTo(Object obj)
    {
        // With sorting disabled, all rows compare equal.
        if(!sortModel.filePane.chooserUI.sortEnabled)
            return 0;
        File file = (File)sortModel.model.getValueAt(index, 0);
        File file1 = (File)sortModel.model.getValueAt(((SyntheticaFileChooserUI$FilePane$DetailsTableSortModel$Row)obj).index, 0);
        if(file == null || file1 == null)
            return 0;
        FileSystemView filesystemview = sortModel.filePane.chooserUI.getFileChooser().getFileSystemView();
        // If either file is a file system root, only path strings are compared.
        if(filesystemview.isFileSystemRoot(file) || filesystemview.isFileSystemRoot(file1))
            return file.toString().compareTo(file1.toString()) * sortModel.filePane.sortOrder;
        // Directories come before files when sortOrder is positive.
        if(file.isDirectory() && file1.isFile())
            return -1 * sortModel.filePane.sortOrder;
        if(file.isFile() && file1.isDirectory())
            return 1 * sortModel.filePane.sortOrder;
        if(sortModel.filePane.sortColumn == 0)
            return sortModel.filePane.getFilenameCollator().compare(file.getName(), file1.getName()) * sortModel.filePane.sortOrder;
        if(sortModel.filePane.sortColumn == 3)
        {
            // The long difference is reduced to its sign, so large gaps cannot overflow an int.
            // The net result is sign(difference) times sortOrder: oldest or smallest first when
            // sortOrder is positive.
            long l = file.lastModified() - file1.lastModified();
            int j = l >= 0L ? l <= 0L ? 0 : -1 : 1;
            return -sortModel.filePane.sortOrder * j;
        }
        if(sortModel.filePane.sortColumn == 1)
        {
            long l1 = file.length() - file1.length();
            int k = l1 >= 0L ? l1 <= 0L ? 0 : -1 : 1;
            return -sortModel.filePane.sortOrder * k;
        }
        if(sortModel.filePane.sortColumn == 2)
            return filesystemview.getSystemTypeDescription(file).compareTo(filesystemview.getSystemTypeDescription(file1)) * sortModel.filePane.sortOrder;
        // Compares flag strings built from "R" (not writable) and "H" (hidden), ordered "" < "H" <
        // "R" < "RH". An AccessControlException on canWrite leaves "R" off.
        if(sortModel.filePane.sortColumn == 4)
        {
            String s = "";
            try
            {
                if(!file.canWrite())
                    s += "R";
            }
            catch(AccessControlException accesscontrolexception) { }
            if(file.isHidden())
                s += "H";
            String s1 = "";
            try
            {
                if(!file1.canWrite())
                    s1 += "R";
            }
            catch(AccessControlException accesscontrolexception1) { }
            if(file1.isHidden())
                s1 += "H";
            return s.compareTo(s1) * sortModel.filePane.sortOrder;
        } else
        {
            // Any other column falls back to comparing path strings.
            return file.toString().compareTo(file1.toString()) * sortModel.filePane.sortOrder;
        }
    }
}
