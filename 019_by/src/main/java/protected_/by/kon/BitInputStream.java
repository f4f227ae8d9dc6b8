package protected_.by.kon;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * Reads bit groups of up to 63 bits from an underlying byte stream.
 */
public class BitInputStream implements Closeable {
	private final CountingInputStream input;
	private final ByteOrder byteOrder;
	private long bitCache = 0;
	private int bitsCached = 0;
	/**
	 * Entry i has the low i bits set, e.g. MASKS[3] is 7; entry 0 stays 0.
	 */
	private static final long[] MASKS = new long[64];

	public BitInputStream(final InputStream in, final ByteOrder byteOrder) {
		input = new CountingInputStream(in);
		this.byteOrder = byteOrder;
	}

	@Override
	public void close() throws IOException {
		input.close();
	}

	public void clearCache() {
		bitCache = 0;
		bitsCached = 0;
	}

	/**
	 * Reads 63 bits or less from the stream.
	 *
	 * @param count
	 *            bit count
	 * @return the read bits, zero-extended to long or -1 if the end of stream
	 *         is reached
	 * @throws IOException
	 *             on error
	 * @throws IllegalArgumentException
	 *             if count is &gt; 63 or negative
	 */
	public long readBits(final int count) throws IOException {
		if (count < 0 || count > 63) {
			throw new IllegalArgumentException(
					"count must not be negative or greater than 63");
		}
		// At end of stream -1 is returned and bits already cached are kept.
		if (fillCache(count)) {
			return -1L;
		}
		if (bitsCached < count) {
			return readNextByteBits(count);
		}
		return takeBitsFromCache(count);
	}

	public int bitsCached() {
		return bitsCached;
	}

	public long bitsAvailable() throws IOException {
		// The cast keeps a large available() count from overflowing int.
		return bitsCached + ((long) input.available()) * 8;
	}

	public void alignToByte() {
		// Drops the leftover part-byte bits so the next read starts on a source byte boundary.
		final int toSkip = bitsCached % 8;
		if (toSkip > 0) {
			takeBitsFromCache(toSkip);
		}
	}

	/**
	 * Returns the number of bytes that have been read from the wrapped stream.
	 *
	 * @return the number of bytes originating from the wrapped stream
	 */
	public long getBytesRead() {
		return this.input.getBytesRead();
	}

	static {
		for (int i = 1; i <= 63; i++) {
			MASKS[i] = (MASKS[i - 1] << 1) + 1L;
		}
	}

	private long readNextByteBits(final int count) throws IOException {
		final int overflowBits;
		long overflow = 0L;
		final int bitsToAddCount = count - bitsCached;
		// Reached only with 57 or more bits cached, so this is 1 to 6 bits. Example: 60 cached,
		// count 63 takes 3 bits and keeps 5.
		overflowBits = 8 - bitsToAddCount;
		final long nextByte = input.read();
		if (nextByte < 0) {
			return nextByte;
		}
		if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
			final long bitsToAdd = nextByte & MASKS[bitsToAddCount];
			bitCache |= bitsToAdd << bitsCached;
			overflow = (nextByte >>> bitsToAddCount) & MASKS[overflowBits];
		} else {
			bitCache <<= bitsToAddCount;
			final long bitsToAdd = (nextByte >>> overflowBits)
					& MASKS[bitsToAddCount];
			bitCache |= bitsToAdd;
			overflow = nextByte & MASKS[overflowBits];
		}
		final long bitsOut = bitCache & MASKS[count];
		bitCache = overflow;
		bitsCached = overflowBits;
		return bitsOut;
	}

	private long takeBitsFromCache(final int count) {
		final long bitsOut;
		if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
			bitsOut = bitCache & MASKS[count];
			bitCache >>>= count;
		} else {
			// Bits above the valid region stay in the cache but are masked off.
			bitsOut = (bitCache >> (bitsCached - count)) & MASKS[count];
		}
		bitsCached -= count;
		return bitsOut;
	}

	private boolean fillCache(final int count) throws IOException {
		// Another byte past 56 cached bits would not fit in 64, so larger counts finish in
		// readNextByteBits.
		while (bitsCached < count && bitsCached < 57) {
			final long nextByte = input.read();
			if (nextByte < 0) {
				return true;
			}
			if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
				bitCache |= nextByte << bitsCached;
			} else {
				bitCache <<= 8;
				bitCache |= nextByte;
			}
			bitsCached += 8;
		}

		return false;
	}

}
