/*
 * Renders the directory combo box entries, delegating the drawing to a wrapped renderer. Each File
 * shows the chooser's display name and an icon indented by that entry's depth in the combo model.
 */
package de.javasoft.plaf.synthetica.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.filechooser.FileSystemView;

class SyntheticaFileChooserUI$2 extends DefaultListCellRenderer {
    
    /**
     * A single instance is shared by every cell, and its icon and depth are overwritten on each
     * call before the label uses it.
     */
    SyntheticaFileChooserUI$IndentIcon indentIcon;
    final SyntheticaFileChooserUI chooserUI;
    private final ListCellRenderer renderer;
    private final JFileChooser chooser;
    private final SyntheticaFileChooserUI$DirectoryComboBoxModel directoryComboBoxModel;
    
    SyntheticaFileChooserUI$2(SyntheticaFileChooserUI ui, ListCellRenderer listRenderer, JFileChooser fileChooser, SyntheticaFileChooserUI$DirectoryComboBoxModel comboBoxModel)
    {
        super();
        chooserUI = ui;
        renderer = listRenderer;
        chooser = fileChooser;
        directoryComboBoxModel = comboBoxModel;
        indentIcon = new SyntheticaFileChooserUI$IndentIcon(chooserUI);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The custom list background applies only when the list has no border or has a border
        // whose class name contains "SynthBorder".
        if(chooserUI.comboListBackground != null && (list.getBorder() == null || list.getBorder().getClass().getName().contains("SynthBorder")))
            list.setBackground(chooserUI.comboListBackground);
        JLabel label = (JLabel)renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if(value == null)
        {
            label.setText("");
            return label;
        }
        File file = (File)value;
        label.setText(chooser.getName(file));
        if(chooserUI.useSystemFileIcons)
        {
            FileSystemView fileSystemView = chooser.getFileSystemView();
            indentIcon.icon = fileSystemView.getSystemIcon(file);
        }
        // Falls back to the chooser's icon when system icons are off or when the file system view
        // returned none.
        if(indentIcon.icon == null || !chooserUI.useSystemFileIcons)
            indentIcon.icon = chooserUI.getFileChooser().getIcon(file);
        // The combo's own display area renders with index -1, which getDepth maps to depth 0.
        indentIcon.depth = directoryComboBoxModel.getDepth(index);
        label.setIcon(indentIcon);
        // Only the selected row paints its background.
        label.setOpaque(isSelected);
        return label;
    }
}
