package protected_.by.kon;

public final class ClientPaths {

    /**
     * The client's folder under the user's home.
     */
    public static final String directoryName = AppConfig.setting("directoryName");
}
