package protected_.by.kon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RandomStrings {

    private static Random random = new Random();

    public static List<String> generated = new ArrayList<>();

    /**
     * Appends random alphanumeric strings to {@link #generated}. The builder is
     * shared across iterations, so each added string extends the previous one.
     *
     * @param length
     *            characters appended per string
     * @param amount
     *            number of strings added
     */
    public static void generate(final int length, final int amount) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < amount; i++) {
            for (int k = 0; k < length; k++) {
                // Indexes 0 to 60 cover every character of the 61-character alphabet.
                sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz".charAt((random
                        .nextInt(61))));
            }
            // Each entry is a snapshot, so later appends do not change it.
            generated.add(sb.toString());
        }
    }

}
