package protected_.by.kon;

public final class Constants {

    /**
     * Classes whose names start with this are looked up in the launcher's own loader first.
     */
    public static final String PACKAGE_PREFIX = AppConfig.setting("packagePrefix");
}
