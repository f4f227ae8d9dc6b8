package de.javasoft.plaf.synthetica.filechooser;

import de.javasoft.util.JavaVersion;

import java.util.EventObject;

import javax.swing.JTable;

class SyntheticaFileChooserUI$FilePane$5 extends JTable
{
    final SyntheticaFileChooserUI$FilePane filePane;

    SyntheticaFileChooserUI$FilePane$5(SyntheticaFileChooserUI$FilePane syntheticafilechooserui$filepane)
    {
        super();
        filePane = syntheticafilechooserui$filepane;
    }

    public boolean editCellAt(int i, int j, EventObject eventobject)
    {
        // When JavaVersion.JAVA5 is false and a cell is already being edited, this reports success
        // without starting another edit.
        if(!JavaVersion.JAVA5 && isEditing())
            return true;
        else
            return super.editCellAt(i, j, eventobject);
    }
}
