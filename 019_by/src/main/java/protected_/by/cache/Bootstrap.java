package protected_.by.cache;

public final class Bootstrap {

    /**
     * The arguments handed over while the launcher was not ready.
     */
    public static String[] args;

    public static void run(String[] arguments) {
        args = arguments;
    }
}
