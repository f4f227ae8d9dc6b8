package protected_.by.kon;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    /**
     * Reads the stream to its end and decodes it with the named charset.
     */
    public static String readAll(InputStream in, String charset) throws IOException {
        return new String(in.readAllBytes(), charset);
    }
}
