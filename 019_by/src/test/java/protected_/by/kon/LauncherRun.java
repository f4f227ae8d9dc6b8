package protected_.by.kon;

import java.awt.Frame;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import protected_.by.cache.LauncherFrame;

/**
 * Starts the launcher as a user does and answers for the user: it prints each window that shows
 * ("WINDOW: class look-and-feel title", and a details frame's "panel width"), prints each message
 * dialog ("DIALOG: message") and closes it.
 */
public class LauncherRun {

    public static void main(String[] args) {
        Thread user = new Thread(() -> {
            Set<Window> seen = new HashSet<>();
            while (true) {
                for (Window window : Window.getWindows()) {
                    if (window.isShowing() && seen.add(window)) {
                        System.out.println("WINDOW: " + window.getClass().getSimpleName() + " "
                                + UIManager.getLookAndFeel().getClass().getSuperclass().getSimpleName()
                                + (window instanceof Frame ? " " + ((Frame) window).getTitle() : "")
                                + (window instanceof LauncherFrame && ((LauncherFrame) window).getPanel() != null
                                        ? " panel " + ((LauncherFrame) window).getPanel().getWidth() : ""));
                    }
                    if (window.isShowing() && window instanceof JDialog) {
                        JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                        System.out.println("DIALOG: " + pane.getMessage());
                        window.dispose();
                    }
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        user.setDaemon(true);
        user.start();
        Launcher.main(args);
    }
}
