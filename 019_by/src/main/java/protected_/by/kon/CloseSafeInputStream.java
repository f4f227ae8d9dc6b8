/*
 * Wraps an input stream so reads pass straight through, while closing the wrapper leaves the
 * wrapped stream open for later use.
 */
package protected_.by.kon;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CloseSafeInputStream extends FilterInputStream {
    public CloseSafeInputStream(InputStream in) {
        super(in);
    }

    // Leaves the underlying stream open.
    @Override
    public void close() throws IOException {
    }
}
