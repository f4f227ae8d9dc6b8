package protected_.by.kon;

import java.util.HashMap;
import java.util.Map;

public final class Registry {

    /**
     * Cleared before the client is launched.
     */
    public static final Map<String, Object> entries = new HashMap<>();
}
