/*
 * Reads the launcher's PNG images into memory once, when the class initialises, and holds the
 * configured invite address. A name whose image is missing is left out of the map, so a lookup for
 * it returns null. A read error is printed and only that image is skipped.
 */
package protected_.by.cache;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import protected_.by.kon.AppConfig;

public final class AppResources {

    public static final String discordInviteUrl = AppConfig.setting("discordInviteUrl");

    /**
     * The launcher's images by name, read from images/NAME.png beside this class.
     */
    public static final Map<String, byte[]> resources = load("blank-full-image", "Logo", "Empty-progress-bar",
            "Full-progress-bar", "connect-discord", "connect-discord-hover");

    private static Map<String, byte[]> load(String... names) {
        Map<String, byte[]> images = new HashMap<>();
        for (String name : names) {
            try (InputStream in = AppResources.class.getResourceAsStream("images/" + name + ".png")) {
                // getResourceAsStream returns null for a missing file, and try-with-resources
                // allows a null resource.
                if (in != null) {
                    images.put(name, in.readAllBytes());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return images;
    }
}
