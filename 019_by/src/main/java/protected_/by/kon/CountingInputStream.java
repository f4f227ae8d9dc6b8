package protected_.by.kon;

import java.io.IOException;
import java.io.InputStream;

/**
 * CountingInputStream class which extends java.io.InputStream
 * and keeps the number of read bytes
 * @see java.io.InputStream
 */
public abstract class CountingInputStream extends InputStream {

	/**
	 * Byte array of size 1 for single byte
	 */
	private final byte[] single = new byte[1];
	
	/**
	 * Number of bytes read from the InputStream
	 */
	private long bytesRead = 0L;

	/*==================================================================
	|						Functional part								|
	==================================================================*/
	/**
	 * This method is used when reading a single byte from the InputStream
	 * It delegates the functionality to read(byte[], int, int) method
	 */
	@Override
	public int read() throws IOException {
		// The single-byte read is counted only if read(byte[], int, int) counts it.
		int count = read(single, 0, 1);
		// Masking returns byte 0xFF as 255, so -1 is kept for end of stream.
		return count == -1 ? -1 : single[0] & 0xff;
	}

	/**
	 * Adds an int count of read bytes to the existing counter
	 * @param read the number of bytes read from the InputStream
	 * @see CountingInputStream#addCount(long)
	 */
	protected void count(final int read) {
		addCount(read);
	}

	/**
	 * Adds bytesRead count to the existing counter
	 * @param bytesRead the number of bytes read from the InputStream
	 */
	protected void addCount(final long bytesRead) {
		// -1 is the end-of-stream result of read, so it must not lower the counter.
		if(bytesRead == -1) {
			return;
		}
		this.bytesRead += bytesRead;
	}

	/**
	 * Reverts a certain number of bytes that are pushed back
	 * @param pushedBack is the number of bytes that should be subtracted
	 * from the bytesRead counter, because they are re-read
	 */
	protected void unreadCount(final long pushedBack) {
		// There is no lower bound: after 10 bytes read, pushing back 3 leaves 7, and pushing back
		// more goes negative.
		bytesRead -= pushedBack;
	}

	/**
	 * Returns the number of bytes read
	 * @return number of bytes have been read
	 */
	public long getBytesRead() {
		return bytesRead;
	}
}
