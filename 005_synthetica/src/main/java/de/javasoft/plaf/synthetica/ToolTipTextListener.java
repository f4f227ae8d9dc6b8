/*
 * Asks the style factory to update the children's tool tip text when a component's ToolTipText
 * property changes. That name matches JComponent.TOOL_TIP_TEXT_KEY, under which setToolTipText
 * stores the text as a client property.
 */
package de.javasoft.plaf.synthetica;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

class ToolTipTextListener implements PropertyChangeListener {
    final StyleFactory styleFactory;

    ToolTipTextListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if("ToolTipText".equals(evt.getPropertyName())) {
            styleFactory.updateToolTipTextForChildren(((JComponent) evt.getSource()));
        }
    }

}
