/*
 * Cell renderer for the chooser's details table. It stripes unselected rows, tints the sort column
 * by blending a configured colour over the row colour, and pads cells whose border is too narrow.
 * setValue formats each value by type: files as name and icon, dates in short form, sizes in KB or
 * MB, and anything else as plain text.
 */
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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

class SyntheticaFileChooserUI$FilePane$DetailsTableCellRenderer extends DefaultTableCellRenderer
{
    private DateFormat dateFormat;
    private Color sortColor;
    private Color alternateBackground;
    private FileSystemView fsv;
    final SyntheticaFileChooserUI$FilePane filePane;

    SyntheticaFileChooserUI$FilePane$DetailsTableCellRenderer(SyntheticaFileChooserUI$FilePane pane, JFileChooser fileChooser)
    {
        super();
        // Either colour may be null, in which case the sort column is not tinted and every row
        // uses the table background.
        sortColor = UIManager.getColor("Synthetica.fileChooser.tableView.sortColumnColor");
        alternateBackground = UIManager.getColor("Table.alternateRowColor");
        filePane = pane;
        fsv = pane.chooserUI.getFileChooser().getFileSystemView();
        // Short date and time, in the chooser's locale.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, fileChooser.getLocale());
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        JComponent component = (JComponent)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if(!isSelected)
        {
            // Even rows get the alternate colour, and odd rows get the table background.
            Color color = row % 2 != 0 || alternateBackground == null ? table.getBackground() : alternateBackground;
            // sortColumn holds a model index, so it is converted to a view index before being
            // compared with the rendered column.
            if(column == table.convertColumnIndexToView(filePane.sortColumn) && sortColor != null)
            {
                float alpha = sortColor.getAlpha() / 255F;
                // Each channel is the sort colour weighted by its alpha plus the row colour
                // weighted by the remainder, truncated. For example, blue (0,0,255) at alpha 51
                // (0.2) over white gives (204,204,255).
                int red = (int)(sortColor.getRed() * alpha) + (int)(color.getRed() * (1.0F - alpha));
                int green = (int)(sortColor.getGreen() * alpha) + (int)(color.getGreen() * (1.0F - alpha));
                int blue = (int)(sortColor.getBlue() * alpha) + (int)(color.getBlue() * (1.0F - alpha));
                component.setBackground(new Color(red, green, blue));
            } else
            {
                component.setBackground(color);
            }
        }
        // The renderer is reused, so an existing padding wrapper is unwrapped first and wrapping
        // never nests. Only borders whose left and right insets total 4 or fewer get padded.
        Border border = component.getBorder() instanceof SyntheticaFileChooserUI$FilePane$PaddingBorder ? ((SyntheticaFileChooserUI$FilePane$PaddingBorder)getBorder()).getOutsideBorder() : component.getBorder();
        if(border.getBorderInsets(component).left + border.getBorderInsets(component).right <= 4)
            border = new SyntheticaFileChooserUI$FilePane$PaddingBorder(filePane, border);
        component.setBorder(border);
        return component;
    }

    public void setValue(Object value)
    {
        // The icon and alignment are reset because the same renderer serves every cell.
        setIcon(null);
        // Sizes switch to RIGHT.
        setHorizontalAlignment(SwingConstants.LEFT);
        if(value instanceof File)
        {
            File file = (File)value;
            setText(filePane.chooserUI.getFileChooser().getName(file));
            Icon icon = filePane.chooserUI.useSystemFileIcons ? fsv.getSystemIcon(file) : filePane.chooserUI.getFileChooser().getIcon(file);
            setIcon(icon);
            // Files in the UI's cut buffer show a brightened copy of their icon.
            if(filePane.chooserUI.cutBuffer.contains(value))
                setIcon(filePane.chooserUI.createBrightIcon(icon));
        } else
        if(value instanceof Date)
            setText(value == null ? "" : dateFormat.format((Date)value));
        else
        if(value instanceof Long)
        {
            long size = ((Long)value).longValue();
            // A size of -1 shows as an empty cell.
            if(size == -1L)
            {
                setText("");
                return;
            }
            // Sizes are truncated to whole units. Under 1024 KB they show as KB with a minimum of
            // 1, so a 500-byte file reads "1 KB". 1,572,864 bytes is 1536 KB and reads "1 MB".
            long kilobytes = size / 1024L;
            String text = "0";
            if(kilobytes < 1024L)
            {
                if(kilobytes == 0L)
                    kilobytes = 1L;
                NumberFormat numberFormat = NumberFormat.getInstance(filePane.chooserUI.getFileChooser().getLocale());
                text = numberFormat.format(kilobytes) + " KB";
            } else
            {
                long megabytes = kilobytes / 1024L;
                NumberFormat numberFormat = NumberFormat.getInstance(filePane.chooserUI.getFileChooser().getLocale());
                text = numberFormat.format(megabytes) + " MB";
            }
            setHorizontalAlignment(SwingConstants.RIGHT);
            setText(text);
        } else
        {
            super.setValue(value);
        }
    }
}
