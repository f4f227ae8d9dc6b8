/*
 * JTable for the file pane whose editCellAt reports success without starting another edit when
 * JavaVersion.JAVA5 is false and an edit is already running; otherwise JTable's editing runs as
 * usual.
 */
package de.javasoft.plaf.synthetica.filechooser;

import de.javasoft.util.JavaVersion;

import java.util.EventObject;

import javax.swing.JTable;

class SyntheticaFileChooserUI$FilePane$5 extends JTable
{
    final SyntheticaFileChooserUI$FilePane filePane;

    SyntheticaFileChooserUI$FilePane$5(SyntheticaFileChooserUI$FilePane pane)
    {
        super();
        filePane = pane;
    }

    public boolean editCellAt(int row, int column, EventObject event)
    {
        if(!JavaVersion.JAVA5 && isEditing())
            return true;
        else
            return super.editCellAt(row, column, event);
    }
}
