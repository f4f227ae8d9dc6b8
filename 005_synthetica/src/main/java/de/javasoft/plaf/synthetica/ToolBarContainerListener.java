/*
 * When a JButton or JToggleButton still using a look-and-feel font is added to a tool bar, sets
 * its style name again so the tool bar's font style setting for that button kind can apply. Only
 * UIResource fonts qualify, so a font the application set on the button is left alone.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.plaf.UIResource;

class ToolBarContainerListener extends ContainerAdapter {
    final StyleFactory styleFactory;

    ToolBarContainerListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void componentAdded(ContainerEvent e) {
        Component c = e.getChild();
        Font f = c.getFont();
        // A JToggleButton is not a JButton, so the second branch handles toggle buttons, including
        // check boxes and radio buttons, when the toggleButton key is set.
        if(c instanceof JButton &&
                f instanceof UIResource &&
                SyntheticaLookAndFeel.get("Synthetica.toolBar.button.font.style", c) !=  null) {
            AbstractButton b = (AbstractButton)c;
            String styleName = SyntheticaLookAndFeel.getStyleName(b);
            // putClientProperty and setName fire change events only when the value differs.
            // Setting null first forces an event even when the style name equals the current
            // value.
            if(b.getClientProperty("Synthetica.style") != null) {
                b.putClientProperty("Synthetica.style", null);
                b.putClientProperty("Synthetica.style", styleName);
            } else {
                // Without a Synthetica.style client property, the style name is carried by the
                // component name, so the same clear-then-set is done on the name.
                c.setName(null);
                c.setName(styleName);
            }
        } else if((c instanceof JToggleButton) &&
                (f instanceof UIResource) &&
                SyntheticaLookAndFeel.get("Synthetica.toolBar.toggleButton.font.style", c) !=  null) {
            AbstractButton b = (AbstractButton)c;
            String styleName = SyntheticaLookAndFeel.getStyleName(c);
            if(b.getClientProperty("Synthetica.style") != null) {
                b.putClientProperty("Synthetica.style", null);
                b.putClientProperty("Synthetica.style", styleName);
            } else {
                c.setName(null);
                c.setName(styleName);
            }
        }
    }
}
