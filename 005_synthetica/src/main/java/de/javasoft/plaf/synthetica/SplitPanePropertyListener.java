/*
 * Asks the style factory to update a split pane's divider when its orientation or dividerSize
 * property changes; other properties are ignored, and the source must be a JSplitPane.
 */
package de.javasoft.plaf.synthetica;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

class SplitPanePropertyListener implements PropertyChangeListener {
    final StyleFactory styleFactory;

    SplitPanePropertyListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String prop=evt.getPropertyName();
        if("orientation".equals(prop) || "dividerSize".equals(prop)) {
            styleFactory.updateSplitDivider((JSplitPane)evt.getSource());
        }
    }
}
