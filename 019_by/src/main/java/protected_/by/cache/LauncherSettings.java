package protected_.by.cache;

import java.awt.Image;
import java.awt.Toolkit;

import protected_.by.kon.AppConfig;

public final class LauncherSettings {

    public static Image icon;
    public static boolean showWindow;

    /**
     * The status window itself shows only as the details frame; the splash builds its own. The
     * window icon is one of the launcher's images.
     */
    public static void load() {
        showWindow = AppConfig.showDetails;
        icon = Toolkit.getDefaultToolkit().createImage(AppResources.resources.get(AppConfig.setting("icon")));
    }
}
