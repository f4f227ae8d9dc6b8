/*
 * Reads launcher.properties once into a Properties object and exposes its values through setting
 * and static fields. settings is declared first, so it is already loaded when the later
 * initialisers call setting. A missing key gives null, and in that case showDetails becomes false.
 */
package protected_.by.kon;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The launcher's settings, read once from launcher.properties beside this class.
 */
public final class AppConfig {

    private static final Properties settings = load();

    public static String appName = setting("appName");
    public static boolean showDetails = Boolean.parseBoolean(setting("showDetails"));
    public static String updateServer = setting("updateServer");
    public static String partName = setting("partName");
    public static String mainClass = setting("mainClass");
    public static String downloadPage = setting("downloadPage");

    /**
     * Cleared before the client is launched.
     */
    public static final Map<String, Object> entries = new HashMap<>();

    public static String setting(String key) {
        return settings.getProperty(key);
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = AppConfig.class.getResourceAsStream("launcher.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // Throwing here fails class initialisation, so none of the launcher's settings become
            // available.
            throw new IllegalStateException("launcher.properties is unreadable", e);
        }
        return properties;
    }
}
