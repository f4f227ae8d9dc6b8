package protected_.by.cache;

public final class LaunchState {

    /**
     * The launcher has nothing to prepare before its window, so it is ready from the start.
     */
    public static boolean ready = true;
}
