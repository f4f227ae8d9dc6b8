package de.javasoft.sysmon.widget;

import javax.swing.JLabel;

final class CaptionLabel extends JLabel {

    private static final long   serialVersionUID = -4720079886913206351L;
    final SystemMonitorPanel owner;

    private final String        colorKey;

    CaptionLabel(SystemMonitorPanel parent, String text, String name) {
        super(text);
        owner = parent;
        colorKey = name;
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // Re-applies the model color after each look-and-feel change, falling back to the panel
        // foreground when none is set. The JLabel constructor calls this before owner is set; the
        // constructor calls it again.
        if (owner != null)
            setForeground(owner.getColorFor(colorKey) == null ? owner.getForeground() : owner.getColorFor(colorKey));
    }
}
