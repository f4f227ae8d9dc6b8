/*
 * Menu action for one model key, named by the panel's caption for that key or by the key itself
 * when no caption is set.
 */
package de.javasoft.sysmon.widget;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class ToggleAction extends AbstractAction {

    private static final long   serialVersionUID = 3588456282246735885L;

    String                      key;
    final SystemMonitorPanel owner;

    public ToggleAction(SystemMonitorPanel parent, String key) {
        owner = parent;
        this.key = key;
        this.putValue(AbstractAction.NAME, parent.captions.get(key) == null ? key : parent.captions.get(key));
        this.putValue(AbstractAction.SMALL_ICON, new ToggleIcon(this));
    }

    public void actionPerformed(ActionEvent e) {
        // The source must be a check box menu item; it has already toggled when the action fires,
        // so its state is the new flag.
        JCheckBoxMenuItem sourceItem = (JCheckBoxMenuItem) e.getSource();
        owner.setFlag(this.key, sourceItem.isSelected());
    }
}
