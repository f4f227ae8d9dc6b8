/*
 * Copies a component's Synthetica.style client property into its Nimbus.Overrides client property
 * as a string whenever the former changes; through string concatenation a null new value becomes
 * the text "null".
 */
package de.javasoft.plaf.synthetica;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

class StyleChangeListener implements PropertyChangeListener {
    final StyleFactory styleFactory;

    StyleChangeListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if("Synthetica.style".equals(evt.getPropertyName())) {
            ((JComponent)evt.getSource()).putClientProperty("Nimbus.Overrides", evt.getNewValue()+"");
        }
    }

}
