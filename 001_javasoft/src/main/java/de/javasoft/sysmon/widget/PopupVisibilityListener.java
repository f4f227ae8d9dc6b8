/*
 * Rebuilds the panel's popup menu each time it is about to show, so its check boxes match the
 * model's current keys and flags; other popup events are ignored.
 */
package de.javasoft.sysmon.widget;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupVisibilityListener implements PopupMenuListener {

    final SystemMonitorPanel panel;

    PopupVisibilityListener(SystemMonitorPanel parent) {
        panel = parent;
    }

    public void popupMenuCanceled(PopupMenuEvent event) {

    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {

    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
        panel.populateMenu((JPopupMenu) event.getSource());
    }
}
