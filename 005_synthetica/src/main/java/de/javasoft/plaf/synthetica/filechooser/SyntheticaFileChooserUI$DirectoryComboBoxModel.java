/*
 * Combo box model that lists the file-system roots together with the ancestor chain of the
 * chooser's current directory, giving each entry a depth for indenting. addItem rebuilds both
 * parallel lists from scratch and then selects the directory. getDepth and getElementAt read the
 * two lists by the same index.
 */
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

class SyntheticaFileChooserUI$DirectoryComboBoxModel extends AbstractListModel
        implements ComboBoxModel {
    
    /**
     * Holds the roots while addItem runs and the finished entries afterwards. The depths list
     * stays index-aligned with it.
     */
    private ArrayList directories = new ArrayList();
    private ArrayList depths = new ArrayList();
    private File selectedDirectory = null;
    final SyntheticaFileChooserUI chooserUI;

    public SyntheticaFileChooserUI$DirectoryComboBoxModel(SyntheticaFileChooserUI ui)
    {
        super();
        chooserUI = ui;
        File file = ui.getFileChooser().getCurrentDirectory();
        if(file != null)
            addItem(file);
    }

    final void addItem(File file)
    {
        File directory = file;
        if(directory == null)
            return;
        directories.clear();
        depths.clear();
        File roots[] = null;
        // Shell folders are used only for the platform's default file system view, unless a
        // "FileChooser.useShellFolder" client property overrides this either way.
        boolean useShellFolder = chooserUI.getFileChooser().getFileSystemView().equals(FileSystemView.getFileSystemView());
        Boolean useShellFolderProperty = (Boolean)chooserUI.getFileChooser().getClientProperty("FileChooser.useShellFolder");
        if(useShellFolderProperty != null)
            useShellFolder = useShellFolderProperty.booleanValue();
        roots = useShellFolder ? (File[])ShellFolder.get("fileChooserComboBoxFolders") : chooserUI.getFileChooser().getFileSystemView().getRoots();
        directories.addAll(Arrays.asList(roots));
        try
        {
            // If canonicalising or shell-folder conversion fails, the previous File is kept.
            directory = directory.getCanonicalFile();
        }
        catch(IOException e) { }
        try
        {
            directory = ShellFolder.getShellFolder(directory);
        }
        catch(IOException e) { }
        // Collects the chain from the directory itself at index 0 up to the topmost parent at the
        // last index.
        File ancestor = directory;
        ArrayList ancestors = new ArrayList();
        File parent;
        do
        {
            ancestors.add(ancestor);
            parent = ancestor.getParentFile();
            ancestor = parent;
        } while(parent != null);
        ArrayList entries = new ArrayList();
        for(int index = 0; index < ancestors.size(); index++)
        {
            File chainFile = (File)ancestors.get(index);
            // Walking upward, the first ancestor that is also a root decides the layout, and the
            // break after the root loop ends the search. If no ancestor is a root, the model ends
            // up empty.
            if(directories.contains(chainFile))
            {
                Iterator iterator = directories.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    File root = (File)iterator.next();
                    // At the matching root, the chain from that root down to the directory is
                    // inserted. For example, ancestors [/home/u/docs, /home/u, /home, /] with "/"
                    // found at index 3 give "/" depth 0, "/home" 1, "/home/u" 2 and "/home/u/docs"
                    // 3. If the directory is itself a root, it is added like any other root.
                    if(root.equals(chainFile) && !directories.contains(directory))
                    {
                        for(int j = index; j >= 0; j--)
                        {
                            entries.add((File)ancestors.get(j));
                            depths.add(new Integer((ancestors.size() - 1) - j));
                        }

                        continue;
                    }
                    entries.add(root);
                    File rootAncestor = root;
                    int depth = 0;
                    // Any other root is indented once for each of its parents already in the list.
                    while((rootAncestor = rootAncestor.getParentFile()) != null && entries.contains(rootAncestor)) 
                        depth++;
                    depths.add(new Integer(depth));
                } while(true);
                break;
            }
        }

        directories = entries;
        setSelectedItem(directory);
    }

    public int getDepth(int index)
    {
        return index >= 0 && index < depths.size() ? ((Integer)depths.get(index)).intValue() : 0;
    }

    public void setSelectedItem(Object item)
    {
        selectedDirectory = (File)item;
        // The -1 indices signal a selection change rather than a change to the entries.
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

    public Object getElementAt(int index)
    {
        return directories.get(index);
    }
}
