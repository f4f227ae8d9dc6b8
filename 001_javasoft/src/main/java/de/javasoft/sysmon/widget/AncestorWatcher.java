package de.javasoft.sysmon.widget;

import javax.swing.JTabbedPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Creates the updater when the panel is shown and schedules detachment when it is removed for
 * good.
 */
class AncestorWatcher implements AncestorListener {

    boolean                     moved;
    boolean                     added;
    final SystemMonitorPanel panel;

    AncestorWatcher(SystemMonitorPanel parent) {
        panel = parent;
        moved = false;
        added = false;
    }

    public void ancestorAdded(AncestorEvent event) {
        // added and moved let DelayedRefreshThread tell a re-parenting from a lasting removal.
        added = true;
        // if an updater exists, do not create new
        if (panel.updater == null) {
            panel.updater = new MonitorUpdater(panel);
        }
    }

    public void ancestorRemoved(AncestorEvent event) {
        // if monitor is not active, do nothing
        if (!panel.active) {
            return;
        }

        // Reset so that any add or move during the next second cancels the delayed refresh.
        added = false;
        moved = false;
        SystemMonitorPanel sourceMon = (SystemMonitorPanel) event.getSource();
        // if the monitor was moved into the tool tip, detach it from the model and stop updating
        if (sourceMon.getParent() instanceof MonitorToolTip) {
            sourceMon.getModel().removeListener(sourceMon);
            sourceMon.stopUpdater();
        } else {
            // if ancestor is a tabbed pane
            if (event.getAncestorParent() instanceof JTabbedPane) {
                // Switching tabs hides the panel; it stays attached and updating so it resumes
                // when the tab is shown again.
                return;
            } else {
                DelayedRefreshThread refreshThread = new DelayedRefreshThread(this);
                // Daemon, so a pending refresh never keeps the JVM running.
                refreshThread.setDaemon(true);
                refreshThread.start();
            }
        }
    }

    public void ancestorMoved(AncestorEvent event) {
        // A move during the delay also cancels the pending refresh.
        moved = true;
    }
}
