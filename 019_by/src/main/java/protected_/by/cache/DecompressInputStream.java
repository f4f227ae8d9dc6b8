package protected_.by.cache;

import java.io.IOException;
import java.io.InputStream;

class DecompressInputStream extends InputStream {
    /**
     * Size of the dictionary, either 4096 or 8192.
     */
    private final int dictionarySize;

    /**
     * Number of Huffman trees, 2 or 3. With 3 trees the literals are Huffman coded.
     */
    private final int treeCount;

    /**
     * Amount added to every decoded match length.
     */
    private final int lengthOffset;
    /**
     * Stream of the raw compressed data.
     */
    private final InputStream in;
    /**
     * The bit reader over the compressed data.
     */
    private BitReader bitReader;
    /**
     * The huffman decoder for the literal symbols - only present with three trees
     */
    private TreeDecoder literalDecoder;
    /**
     * The huffman decoder for the high bits of the distance
     */
    private TreeDecoder distanceDecoder;
    /**
     * The huffman decoder for the lengths
     */
    private TreeDecoder lengthDecoder;
    /**
     * Output state
     */
    private final OutputWindow window = new OutputWindow(0x8000);
    /**
     * Number of decompressed bytes returned by read().
     */
    private long bytesReturned = 0;
    /**
     * Number of bytes read from the source data while reading the trees.
     */
    private long bytesRead = 0;

    /** Creates an InputStream that decompresses the given input. */
    public DecompressInputStream(final int dictionarySize, final int treeCount, final InputStream in) {
        if (dictionarySize != 4096 && dictionarySize != 8192) {
            throw new IllegalArgumentException("The dictionary size must be 4096 or 8192");
        }
        if (treeCount != 2 && treeCount != 3) {
            throw new IllegalArgumentException("The number of trees must be 2 or 3");
        }
        this.dictionarySize = dictionarySize;
        this.treeCount = treeCount;
        // The minimum match length equals the tree count, so decoded lengths start at 2 or 3.
        this.lengthOffset = treeCount;
        this.in = in;
    }

    /** Initialises the input stream reader to allow decompressing to start. */
    private void init() throws IOException {
        if (bitReader == null) {
            // The counting wrapper ignores close(), so that ending the try block does not close
            // the stream the bit reader reads next.
            try (CountingInputStream counter = new CountingInputStream(in) {
                @Override
                public void close() {
                    // don't close the underlying stream
                }
            }) {
                // The trees must be read in this order (literal, length, distance), because they
                // are stored back to back.
                if (treeCount == 3) {
                    literalDecoder = TreeDecoder.create(counter, 256);
                }
                lengthDecoder = TreeDecoder.create(counter, 64);
                distanceDecoder = TreeDecoder.create(counter, 64);
                bytesRead += counter.getBytesRead();
            }
            // Bit decoding starts only after all tree bytes have been consumed.
            bitReader = new BitReader(in);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int read() throws IOException {
        if (!window.available()) {
            // Fill the buffer...
            fillBuffer();
        }
        final int ret = window.get();
        // A -1 end-of-stream result is not counted.
        if (ret > -1) {
            bytesReturned++;
        }
        return ret;
    }

    /** {@inheritDoc} */
    @Override
    public void close() throws IOException {
        in.close();
    }

    /**
     * Fills the internal window with new values.
     */
    private void fillBuffer() throws IOException {
        init();
        final int n = bitReader.readBit();

        if (n == 1) {
            final int literal;
            if (literalDecoder != null) {
                literal = literalDecoder.decode(bitReader);
            } else {
                literal = bitReader.readByte();
            }
            // A -1 literal ends decompression without writing anything.
            if (literal == -1) {
                return;
            }
            window.writeLiteral(literal);
        } else if (n == 0) {
            // With 64 high-distance symbols, 6 low bits cover 4096 and 7 low bits cover 8192.
            final int distanceLowSize = dictionarySize == 4096 ? 6 : 7;
            final int distanceLow = (int) bitReader.readBits(distanceLowSize);
            final int distanceHigh = distanceDecoder.decode(bitReader);
            // The data ends when no high part can be decoded and the low bits are not positive.
            if (distanceHigh == -1 && distanceLow <= 0) {
                return; // end of the compressed data
            }
            // For example, high 3 and 6 low bits of 5 give 3<<6|5 = 197.
            final int distance = distanceHigh << distanceLowSize | distanceLow;

            int length = lengthDecoder.decode(bitReader);
            // Code 63 takes 8 extra bits, so the longest match is 63+255+3 = 321.
            if (length == 63) {
                length += bitReader.readBits(8);
            }
            length += lengthOffset;
            // Stored distances are zero-based, so 0 means one byte back.
            window.copyMatch(distance + 1, length);
        }
    }
}
