package protected_.by.kon;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * Asks the update server for the current launcher version, the host that serves the files and the
 * checksums of the client jar and the cache zip. The checksums are also the files' names in the
 * downloads folder. finished is set only when the whole answer has arrived; otherwise the updater
 * goes offline once its wait is over.
 */
public class LaunchWorker extends Thread {

    public static volatile boolean finished;

    public String host;
    public String jarName;
    public String zipName;
    public int launcherVersion;

    @Override
    public void run() {
        try {
            URLConnection connection = new URL(AppConfig.updateServer).openConnection();
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            Properties reply = new Properties();
            try (InputStream in = connection.getInputStream()) {
                reply.load(in);
            }
            host = reply.getProperty("host");
            launcherVersion = Integer.parseInt(reply.getProperty("launcher").trim());
            jarName = reply.getProperty("jar");
            zipName = reply.getProperty("zip");
            finished = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
