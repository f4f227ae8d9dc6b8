/*
 * Renders file tree nodes, each a FileNode wrapping a File, with the file system view's display
 * name and an icon chosen the same way as in the list renderer, brightened for files in the cut
 * buffer. The leaf, open and closed icon getters ignore the row and return the icon of the tree's
 * currently selected file, falling back to the defaults when nothing is selected.
 */
package de.javasoft.plaf.synthetica.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

class SyntheticaFileChooserUI$FilePane$TreeRenderer
    extends DefaultTreeCellRenderer
{

    SyntheticaFileChooserUI$FilePane$TreeRenderer(SyntheticaFileChooserUI$FilePane pane)
    {
        super();
        filePane = pane;
        fsv = pane.chooserUI.getFileChooser().getFileSystemView();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // The superclass call applies selection colours and focus state; text and icon are
        // overwritten after it.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // Every tree value must be a FileNode, or this cast throws ClassCastException.
        File file = ((SyntheticaFileChooserUI$FilePane$FileNode)value).getFile();
        setText(fsv.getSystemDisplayName(file));
        setIcon(getIcon(file));
        return this;
    }

    public Icon getLeafIcon()
    {
        // getSelectionPath returns null when nothing is selected, which is why the default icon is
        // kept for that case.
        if(filePane.tree.getSelectionPath() == null)
            return super.getLeafIcon();
        else
            return getIcon(((SyntheticaFileChooserUI$FilePane$FileNode)filePane.tree.getSelectionPath().getLastPathComponent()).getFile());
    }

    public Icon getOpenIcon()
    {
        if(filePane.tree.getSelectionPath() == null)
            return super.getOpenIcon();
        else
            return getIcon(((SyntheticaFileChooserUI$FilePane$FileNode)filePane.tree.getSelectionPath().getLastPathComponent()).getFile());
    }

    public Icon getClosedIcon()
    {
        if(filePane.tree.getSelectionPath() == null)
            return super.getClosedIcon();
        else
            return getIcon(((SyntheticaFileChooserUI$FilePane$FileNode)filePane.tree.getSelectionPath().getLastPathComponent()).getFile());
    }

    private Icon getIcon(File file)
    {
        Icon icon = null;
        if(filePane.chooserUI.useSystemFileIcons)
            icon = fsv.getSystemIcon(file);
        else
            icon = filePane.chooserUI.getFileChooser().getIcon(file);
        // files in the cut buffer are shown with a brightened icon
        if(filePane.chooserUI.cutBuffer.contains(file))
            icon = filePane.chooserUI.createBrightIcon(icon);
        return icon;
    }

    private FileSystemView fsv;
    final SyntheticaFileChooserUI$FilePane filePane;
}
