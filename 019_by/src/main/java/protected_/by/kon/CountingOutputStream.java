package protected_.by.kon;

import java.io.IOException;
import java.io.OutputStream;

/**
 * CountingOutputStream class which extends java.io.OutputStream
 * and keeps the number of written bytes
 * @see java.io.OutputStream
 */
public abstract class CountingOutputStream extends OutputStream {
	
	/**
	 * A byte array of length 1
	 */
	private byte[] oneByte = new byte[1];
	
	/**
	 * Number of bytes written to the OutputStream
	 */
	private long bytesWritten;

	/*==================================================================
	|						Functional part								|
	==================================================================*/
	/**
	 * This method writes a single byte to the OutputStream
	 * It delegates the writing to write(byte[], int, int)
	 */
	@Override
	public void write(int b) throws IOException {
		// Only the low 8 bits are kept, so 0x1FF is written as 0xFF.
		oneByte[0] = (byte) (b & 0xff);
		// One buffer per instance is reused, so single-byte writes allocate nothing.
		write(oneByte, 0, 1);
	}

	/**
	 * Adds bytesWritten count to the existing counter
	 * @param bytesToWrite the number of bytes written so far
	 */
	protected void addCount(final long bytesToWrite) {
		// -1 means nothing was written and leaves the counter unchanged; other values, negatives
		// included, are added.
		if(bytesToWrite == -1) {
			return;
		}
		bytesWritten += bytesToWrite;
	}
}
