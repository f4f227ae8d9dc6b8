/*
 * When a component's border property changes, looks for a titled border in the new border through
 * the style factory. If one is found and Synthetica.titledBorder.title.position is set for that
 * component, it reapplies the title position.
 */
package de.javasoft.plaf.synthetica;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

class TitledBorderListener implements PropertyChangeListener {
    final StyleFactory styleFactory;

    TitledBorderListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if(!"border".equals(evt.getPropertyName())) return;
        JComponent c = (JComponent)evt.getSource();        
        // A null result from getTitledBorder ends the handling before any setting is read.
        TitledBorder b = styleFactory.getTitledBorder(c.getBorder());
        if(b == null) return;
        boolean adaptPosition = SyntheticaLookAndFeel.get("Synthetica.titledBorder.title.position", c) != null;
        if(adaptPosition) {
            styleFactory.setTitledBorderTitlePosition(c, b);
        }
    }

}
