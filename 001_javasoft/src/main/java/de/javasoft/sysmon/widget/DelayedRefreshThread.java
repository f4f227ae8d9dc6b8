/*
 * Runs after the panel leaves its ancestor, waiting one second before detaching it from the model
 * and refreshing it.
 */
package de.javasoft.sysmon.widget;

final class DelayedRefreshThread extends Thread {
    final AncestorWatcher owner;

    DelayedRefreshThread(AncestorWatcher parent) {
        owner = parent;
    }
    
    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch(InterruptedException e) {
        }
        
        // The removal event cleared both flags, so either being set means the panel was re-added
        // or moved meanwhile.
        if (!this.owner.added && !this.owner.moved) {
            owner.panel.getModel().removeListener(owner.panel);
            owner.panel.refresh();
        }
    }
}
