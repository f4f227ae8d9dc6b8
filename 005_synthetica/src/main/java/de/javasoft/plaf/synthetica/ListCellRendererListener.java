/*
 * Swaps a JList's stock Synth cell renderer for the renderer class named by the
 * Synthetica.list.defaultCellRenderer.className setting.
 */
package de.javasoft.plaf.synthetica;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ListCellRendererListener implements PropertyChangeListener {
    final StyleFactory styleFactory;

    ListCellRendererListener(StyleFactory styleFactory) {
        this.styleFactory = styleFactory;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // No property name is checked, so every property change of a list runs this. The swap
        // needs a configured class name and a current renderer whose class name starts with
        // javax.swing.plaf.synth.SynthListUI. That prefix test also keeps the change event fired
        // by setCellRenderer from swapping again.
        if(evt.getSource() instanceof JList) {
            JList list = (JList)evt.getSource();
            ListCellRenderer listCellRenderer = list.getCellRenderer();
            String className = SyntheticaLookAndFeel.getString("Synthetica.list.defaultCellRenderer.className", list);
            if(className != null) {
                if(listCellRenderer != null &&
                        listCellRenderer.getClass().getName().startsWith("javax.swing.plaf.synth.SynthListUI")) {
                    // Reflection failures are rethrown unchecked, as is a class that is not a
                    // ListCellRenderer, whose cast error is caught here too.
                    try {
                        list.setCellRenderer((ListCellRenderer) Class.forName(className).newInstance());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
