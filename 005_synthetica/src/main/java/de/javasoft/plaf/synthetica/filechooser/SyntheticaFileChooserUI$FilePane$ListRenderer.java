/*
 * Renders file list cells by letting a delegate renderer build the label, then replacing its text
 * with the chooser's file name and its icon with either the system icon or the chooser's icon,
 * brightened for files in the cut buffer.
 */
package de.javasoft.plaf.synthetica.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.filechooser.FileSystemView;

class SyntheticaFileChooserUI$FilePane$ListRenderer
    implements ListCellRenderer
{

    public SyntheticaFileChooserUI$FilePane$ListRenderer (SyntheticaFileChooserUI$FilePane pane, ListCellRenderer delegate)
    {
        super();
        filePane = pane;
        fsv = pane.chooserUI.getFileChooser().getFileSystemView();
        this.delegate = delegate;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The delegate must return a JLabel and every list value must be a File, otherwise these
        // casts throw ClassCastException.
        JLabel label = (JLabel)delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        File file = (File)value;
        label.setText(filePane.chooserUI.getFileChooser().getName(file));
        Icon icon = null;
        if(filePane.chooserUI.useSystemFileIcons)
            icon = fsv.getSystemIcon(file);
        else
            icon = filePane.chooserUI.getFileChooser().getIcon(file);
        // The plain icon is set first, so the brightened one replaces it only for cut files.
        label.setIcon(icon);
        // files in the cut buffer are shown with a brightened icon
        if(filePane.chooserUI.cutBuffer.contains(file))
        {
            icon = filePane.chooserUI.createBrightIcon(icon);
            label.setIcon(icon);
        }
        return label;
    }

    private FileSystemView fsv;
    ListCellRenderer delegate;
    final SyntheticaFileChooserUI$FilePane filePane;
}
