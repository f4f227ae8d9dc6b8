/*
 * Renders combo box popup entries. The constructor builds one EmptyBorder, taking left and right
 * from the viewport inset setting and top and bottom from the menu item style when a Synth style
 * factory exists. The render method applies that border, and the opaque selection background, only
 * to popup rows with index 0 or more, not to the display cell at index -1.
 */
package de.javasoft.synthetica.simple2d;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

/**
 * Renders the list elements of a combo box.
 */
public class DefaultComboListCellRenderer extends DefaultListCellRenderer implements UIResource {

    private static final long serialVersionUID = -2396218920790008812L;

    /**
     * This color is set on the list itself, not on the renderer component.
     */
    private static final Color BACKGROUND = new Color(0xfafafa);

    /**
     * Constructs a <code>DefaultComboListCellRenderer</code>.
     */
    public DefaultComboListCellRenderer() {
        super();
        // Uses the UIManager insets when set, otherwise zero insets. Wrapping them in an
        // EmptyBorder and calling getBorderInsets gives a separate Insets object, so the top and
        // bottom changes below leave the UIManager value untouched.
        Insets rendererInsets = UIManager.get("Synthetica.comboBox.viewport.border.insets") != null ?
                new EmptyBorder(UIManager.getInsets("Synthetica.comboBox.viewport.border.insets")).getBorderInsets(null) :
                    new EmptyBorder(0, 0, 0, 0).getBorderInsets(null);
        JMenuItem item = new JMenuItem();
        // Only when a style factory exists are top and bottom taken from the MENU_ITEM style,
        // looked up with state 0, so rows match menu item spacing. Left and right keep the
        // viewport values.
        if(SynthLookAndFeel.getStyleFactory() != null) {
            SynthStyle style = SynthLookAndFeel.getStyle(item, Region.MENU_ITEM);
            Insets itemInsets = style.getInsets(new SynthContext(item, Region.MENU_ITEM, style, 0), null);
            rendererInsets.top = itemInsets.top;
            rendererInsets.bottom = itemInsets.bottom;
        }
        this.rendererBorder = new EmptyBorder(rendererInsets);
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        //set background only if there is no border or a SynthBorder
        if(list.getBorder() == null || list.getBorder().getClass().getName().contains("SynthBorder"))
            list.setBackground(BACKGROUND);

        //call super
        JComponent rendererComp = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Index -1 is the combo box's own display cell and is never opaque. Popup rows are opaque
        // only while selected.
        rendererComp.setOpaque(index < 0 ? false : isSelected ? true : false);
        if(index >= 0)
            rendererComp.setBorder(rendererBorder);

        //check value
        if(value == null || "".equals(value))
            setText(" ");
        
        return rendererComp;
    }

    /**
     * Built once in the constructor and shared by every rendered row.
     */
    private Border rendererBorder;

}
