/*
 * Value label whose foreground follows the model color for its key, falling back to the panel
 * foreground.
 */
package de.javasoft.sysmon.widget;

import javax.swing.JLabel;

final class ValueLabel extends JLabel {

    private static final long   serialVersionUID = 8576091583872363920L;

    final SystemMonitorPanel owner;

    private final String        colorKey;

    ValueLabel(SystemMonitorPanel parent, String name) {
        owner = parent;
        colorKey = name;
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // JLabel's constructor calls updateUI before owner is set, hence this check and the second
        // call in the constructor.
        if (owner != null)
            setForeground(owner.getColorFor(colorKey) == null ? owner.getForeground() : owner.getColorFor(colorKey));
    }
}
