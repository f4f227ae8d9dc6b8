package de.javasoft.plaf.synthetica.filechooser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.filechooser.FileSystemView;

import sun.awt.shell.ShellFolder;

/**
 * Combo model holding the roots plus the chain from the current directory up to its root, with an
 * indent depth per entry.
 */
class SyntheticaFileChooserUI$DirectoryComboBoxModel extends AbstractListModel
        implements ComboBoxModel {
    
    private ArrayList directories = new ArrayList();
    private ArrayList depths = new ArrayList();
    private File selectedDirectory = null;
    final SyntheticaFileChooserUI chooserUI;

    public SyntheticaFileChooserUI$DirectoryComboBoxModel(SyntheticaFileChooserUI syntheticafilechooserui)
    {
        super();
        chooserUI = syntheticafilechooserui;
        File file = syntheticafilechooserui.getFileChooser().getCurrentDirectory();
        if(file != null)
            addItem(file);
    }

    /**
     * Each call rebuilds the whole list. A null file is ignored and keeps the old contents.
     */
    final void addItem(File file)
    {
        File file1 = file;
        if(file1 == null)
            return;
        directories.clear();
        depths.clear();
        File afile[] = null;
        // Shell folders are used when the chooser has the default FileSystemView, unless the
        // client property "FileChooser.useShellFolder" says otherwise.
        boolean flag = chooserUI.getFileChooser().getFileSystemView().equals(FileSystemView.getFileSystemView());
        Boolean boolean1 = (Boolean)chooserUI.getFileChooser().getClientProperty("FileChooser.useShellFolder");
        if(boolean1 != null)
            flag = boolean1.booleanValue();
        afile = flag ? (File[])ShellFolder.get("fileChooserComboBoxFolders") : chooserUI.getFileChooser().getFileSystemView().getRoots();
        directories.addAll(Arrays.asList(afile));
        // Both conversions are best effort. On IOException the file from the previous step is
        // kept.
        try
        {
            file1 = file1.getCanonicalFile();
        }
        catch(IOException ioexception) { }
        try
        {
            file1 = ShellFolder.getShellFolder(file1);
        }
        catch(IOException ioexception1) { }
        File file2 = file1;
        ArrayList arraylist = new ArrayList();
        File file3;
        // Collects the file and all its ancestors, nearest first. Example: a\b\c gives [c, b, a].
        do
        {
            arraylist.add(file2);
            file3 = file2.getParentFile();
            file2 = file3;
        } while(file3 != null);
        ArrayList arraylist1 = new ArrayList();
        // Only the first ancestor found among the roots is used, and the loop breaks after it. If
        // none matches, the list ends up empty.
        for(int i = 0; i < arraylist.size(); i++)
        {
            File file4 = (File)arraylist.get(i);
            if(directories.contains(file4))
            {
                Iterator iterator = directories.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    File file5 = (File)iterator.next();
                    if(file5.equals(file4) && !directories.contains(file1))
                    {
                        // The ancestor chain replaces that root, top down. Its depth counts from
                        // the topmost ancestor, so the root-level entry gets 0.
                        for(int j = i; j >= 0; j--)
                        {
                            arraylist1.add((File)arraylist.get(j));
                            depths.add(new Integer((arraylist.size() - 1) - j));
                        }

                        continue;
                    }
                    arraylist1.add(file5);
                    File file6 = file5;
                    int k = 0;
                    // The depth of any other root is the number of its ancestors already listed.
                    while((file6 = file6.getParentFile()) != null && arraylist1.contains(file6)) 
                        k++;
                    depths.add(new Integer(k));
                } while(true);
                break;
            }
        }

        directories = arraylist1;
        setSelectedItem(file1);
    }

    public int getDepth(int i)
    {
        // An out-of-range index, including -1, gives depth 0.
        return i >= 0 && i < depths.size() ? ((Integer)depths.get(i)).intValue() : 0;
    }

    public void setSelectedItem(Object obj)
    {
        selectedDirectory = (File)obj;
        // The range -1..-1 reports a selection change rather than a change to the entries.
        fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem()
    {
        return selectedDirectory;
    }

    public int getSize()
    {
        return directories.size();
    }

    public Object getElementAt(int i)
    {
        return directories.get(i);
    }
}
