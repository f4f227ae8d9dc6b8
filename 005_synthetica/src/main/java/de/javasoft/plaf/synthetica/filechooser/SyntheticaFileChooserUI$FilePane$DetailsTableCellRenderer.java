package de.javasoft.plaf.synthetica.filechooser;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders details cells: names with icons, short dates, sizes in KB or MB, alternating row colours
 * and a tinted sort column.
 */
class SyntheticaFileChooserUI$FilePane$DetailsTableCellRenderer extends DefaultTableCellRenderer
{
    private DateFormat dateFormat;
    private Color sortColor;
    private Color alternateBackground;
    private FileSystemView fsv;
    final SyntheticaFileChooserUI$FilePane filePane;

    SyntheticaFileChooserUI$FilePane$DetailsTableCellRenderer(SyntheticaFileChooserUI$FilePane syntheticafilechooserui$filepane, JFileChooser jfilechooser)
    {
        super();
        sortColor = UIManager.getColor("Synthetica.fileChooser.tableView.sortColumnColor");
        alternateBackground = UIManager.getColor("Table.alternateRowColor");
        filePane = syntheticafilechooserui$filepane;
        fsv = syntheticafilechooserui$filepane.chooserUI.getFileChooser().getFileSystemView();
        // 3 is DateFormat.SHORT for both date and time, in the chooser's locale.
        dateFormat = DateFormat.getDateTimeInstance(3, 3, jfilechooser.getLocale());
    }

    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        JComponent jcomponent = (JComponent)super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
        // Only unselected cells get a custom background. Selected cells keep the colour set by
        // super.
        if(!flag)
        {
            // Even rows use the alternate colour when one is defined.
            Color color = i % 2 != 0 || alternateBackground == null ? jtable.getBackground() : alternateBackground;
            if(j == jtable.convertColumnIndexToView(filePane.sortColumn) && sortColor != null)
            {
                // Blends sortColor over the row colour by its alpha. Example: (0,0,255) at alpha
                // 51 gives f = 0.2, and over white it yields (204,204,255).
                float f = (float)sortColor.getAlpha() / 255F;
                int k = (int)((float)sortColor.getRed() * f) + (int)((float)color.getRed() * (1.0F - f));
                int l = (int)((float)sortColor.getGreen() * f) + (int)((float)color.getGreen() * (1.0F - f));
                int i1 = (int)((float)sortColor.getBlue() * f) + (int)((float)color.getBlue() * (1.0F - f));
                jcomponent.setBackground(new Color(k, l, i1));
            } else
            {
                jcomponent.setBackground(color);
            }
        }
        // Unwraps padding added on an earlier call, so PaddingBorders are not nested on every
        // render.
        Border border = jcomponent.getBorder() instanceof SyntheticaFileChooserUI$FilePane$PaddingBorder ? ((SyntheticaFileChooserUI$FilePane$PaddingBorder)getBorder()).getOutsideBorder() : jcomponent.getBorder();
        // Only borders with 4 px or less of combined left and right inset get extra padding.
        if(border.getBorderInsets(jcomponent).left + border.getBorderInsets(jcomponent).right <= 4)
            border = new SyntheticaFileChooserUI$FilePane$PaddingBorder(filePane, border);
        jcomponent.setBorder(border);
        return jcomponent;
    }

    public void setValue(Object obj)
    {
        setIcon(null);
        // 2 is SwingConstants.LEFT. Sizes switch to 4, RIGHT.
        setHorizontalAlignment(2);
        if(obj instanceof File)
        {
            File file = (File)obj;
            setText(filePane.chooserUI.getFileChooser().getName(file));
            Object obj1 = null;
            Icon icon = filePane.chooserUI.useSystemFileIcons ? fsv.getSystemIcon(file) : filePane.chooserUI.getFileChooser().getIcon(file);
            setIcon(icon);
            // Files in the cut buffer show a brightened icon.
            if(filePane.chooserUI.cutBuffer.contains(obj))
                setIcon(filePane.chooserUI.createBrightIcon(icon));
        } else
        if(obj instanceof Date)
            setText(obj == null ? "" : dateFormat.format((Date)obj));
        else
        if(obj instanceof Long)
        {
            long l = ((Long)obj).longValue();
            // A size of -1 renders blank.
            if(l == -1L)
            {
                setText("");
                return;
            }
            // Sizes are truncated to whole KB with a minimum of 1 KB, and to whole MB from 1024
            // KB. Example: 500 bytes shows "1 KB", and 3,000,000 bytes is 2929 KB, which shows "2
            // MB".
            long l1 = l / 1024L;
            String s = "0";
            if(l1 < 1024L)
            {
                if(l1 == 0L)
                    l1 = 1L;
                NumberFormat numberformat = NumberFormat.getInstance(filePane.chooserUI.getFileChooser().getLocale());
                s = numberformat.format(l1) + " KB";
            } else
            {
                long l2 = l1 / 1024L;
                NumberFormat numberformat1 = NumberFormat.getInstance(filePane.chooserUI.getFileChooser().getLocale());
                s = numberformat1.format(l2) + " MB";
            }
            setHorizontalAlignment(4);
            setText(s);
        } else
        {
            super.setValue(obj);
        }
    }
}
