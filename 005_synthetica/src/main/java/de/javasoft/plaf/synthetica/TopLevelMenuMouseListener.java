/*
 * Highlights a top-level JMenu under the mouse by setting its Synthetica.MOUSE_OVER flag and
 * switching its foreground to the given style's text color for the selected state. On exit it
 * restores the default state's color. Menus nested inside other menus are ignored.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthStyle;

class TopLevelMenuMouseListener extends MouseAdapter {
    final StyleFactory styleFactory;
    private final SynthStyle style;

    TopLevelMenuMouseListener(StyleFactory styleFactory, SynthStyle style) {
        this.styleFactory = styleFactory;
        this.style = style;
    }

    public void mouseEntered(MouseEvent e) {
        JMenu m = ((JMenu)e.getSource());
        if(m.isTopLevelMenu()) {
            m.putClientProperty("Synthetica.MOUSE_OVER", Boolean.TRUE);
            Color fg = style.getColor(new SynthContext(m, Region.MENU, style, SynthConstants.SELECTED), ColorType.TEXT_FOREGROUND);
            // new Color(int) builds an opaque plain Color from the RGB bits, dropping any alpha
            // and any UIResource subtype of the style's color; exit instead sets the style's color
            // as returned.
            m.setForeground(new Color(fg.getRGB()));
            m.repaint();
        }
    }

    public void mouseExited(MouseEvent e) {
        JMenu m = ((JMenu)e.getSource());
        if(m.isTopLevelMenu()) {
            m.putClientProperty("Synthetica.MOUSE_OVER", Boolean.FALSE);
            m.setForeground(style.getColor(new SynthContext(m, Region.MENU, style, SynthConstants.DEFAULT), ColorType.TEXT_FOREGROUND));
            m.repaint();
        }
    }

}
