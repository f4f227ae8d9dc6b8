/*
 * Holds integer options by their number in one static map, and setting an option again replaces
 * its value.
 */
package protected_.by.cache;

import java.util.HashMap;
import java.util.Map;

public final class Config {

    public static final Map<Integer, Integer> options = new HashMap<>();

    public static void setOption(int option, int value) {
        options.put(option, value);
    }
}
