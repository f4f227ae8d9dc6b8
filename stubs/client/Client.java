/*
 * Stand-in for the client that the launcher downloads and starts. It shows that it started: a
 * line on standard output, client-started.txt beside its jar (with the arguments it got) and,
 * where there is a display, a window.
 */
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class Client {

    public static void main(String[] args) throws Exception {
        File jar = new File(Client.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Files.writeString(new File(jar.getParentFile(), "client-started.txt").toPath(), "started " + String.join(" ", args) + "\n");
        System.out.println("Client started from " + jar);
        if (!GraphicsEnvironment.isHeadless()) {
            SwingUtilities.invokeLater(() -> {
                JFrame frame = new JFrame("Client");
                frame.add(new JLabel("The client has started."));
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setSize(300, 100);
                frame.setVisible(true);
            });
        }
    }
}
