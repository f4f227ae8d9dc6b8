/*
 * Models the ZIP64 extended information extra field for Apache Commons Compress. It holds optional
 * 8-byte uncompressed and compressed sizes, an 8-byte local header offset and a 4-byte disk start.
 * Setters or the two parse methods fill these values, and getLocalFileDataData and
 * getCentralDirectoryData write them back in that fixed order through putSizes. A value left null
 * is skipped in the central layout, so the reported lengths depend on which values are set.
 */
package protected_.by.kon;

import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipEightByteInteger;
import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.compress.archivers.zip.ZipLong;
import org.apache.commons.compress.archivers.zip.ZipShort;

public class Zip64ExtraField implements ZipExtraField {
    private static final byte[] EMPTY = new byte[0];
    private ZipEightByteInteger uncompressedSize;
    private ZipEightByteInteger compressedSize;
    private ZipEightByteInteger relativeHeaderOffset;
    private ZipLong diskStart;

    private byte[] rawLocalData;

    /**
     * 0x0001 is the header id the ZIP format assigns to ZIP64 extended information.
     */
    static final ZipShort HEADER_ID = new ZipShort(0x0001);

    @Override
    public ZipShort getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public ZipShort getLocalFileDataLength() {
        // The length depends only on uncompressedSize, while getLocalFileDataData returns data
        // only when both sizes are set and throws when exactly one is.
        return new ZipShort(uncompressedSize != null ? 16 : 0);
    }

    @Override
    public ZipShort getCentralDirectoryLength() {
        // Each present value adds its width: all four set gives 8+8+8+4 = 28, and only the header
        // offset gives 8.
        return new ZipShort(
            (uncompressedSize != null ? 8 : 0)
            + (compressedSize != null ? 8 : 0)
            + (relativeHeaderOffset != null ? 8 : 0)
            + (diskStart != null ? 4 : 0));
    }

    @Override
    public byte[] getLocalFileDataData() {
        if (uncompressedSize == null && compressedSize == null) {
            return EMPTY;
        }
        if (uncompressedSize != null && compressedSize != null) {
            byte[] data = new byte[16];
            putSizes(data);
            return data;
        }
        throw new IllegalArgumentException("Zip64 extended information must contain both size values in the local file header.");
    }

    @Override
    public byte[] getCentralDirectoryData() {
        // Sizing from getCentralDirectoryLength leaves exactly one slot for each present value.
        // putSizes returns where the sizes end, so with only compressedSize set it lands at 0 and
        // the header offset follows at 8.
        byte[] centralData = new byte[getCentralDirectoryLength().getValue()];
        int offset = putSizes(centralData);
        if (relativeHeaderOffset != null) {
            System.arraycopy(relativeHeaderOffset.getBytes(), 0, centralData, offset, 8);
            offset += 8;
        }
        if (diskStart != null) {
            System.arraycopy(diskStart.getBytes(), 0, centralData, offset, 4);
            offset += 4;
        }
        return centralData;
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length)
        throws ZipException {
        // An empty field leaves every value as it was; neither parser clears a value that is
        // absent from its input.
        if (length == 0) {
            return;
        }
        // Fewer than 16 bytes hold no sizes: the header offset, the disk start or both.
        int remaining = length;
        if (length >= 16) {
            uncompressedSize = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            compressedSize = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            remaining -= 16;
        }
        // Length 28 fills all four values, 12 gives the header offset then the disk start, and 8
        // gives only the header offset; leftover bytes under 4, as in length 30, are ignored.
        if (remaining >= 8) {
            relativeHeaderOffset = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            remaining -= 8;
        }
        if (remaining >= 4) {
            diskStart = new ZipLong(buffer, offset);
            offset += 4;
            remaining -= 4;
        }
    }

    @Override
    public void parseFromLocalFileData(byte[] buffer, int offset, int length)
        throws ZipException {
        // The raw copy is taken first, whatever branch the length selects below.
        rawLocalData = new byte[length];
        System.arraycopy(buffer, offset, rawLocalData, 0, length);

        // Lengths of 28 or more use the central layout. 16 reads the two sizes, 24 the sizes and
        // the header offset. 4, 12 and 20 read only the last 4 bytes as disk start. Any other
        // length keeps only the raw copy.
        if (length >= 28) {
            parseFromCentralDirectoryData(buffer, offset, length);
        } else if (length == 16 || length == 24) {
            uncompressedSize = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            compressedSize = new ZipEightByteInteger(buffer, offset);
            offset += 8;
            if (length == 24) relativeHeaderOffset = new ZipEightByteInteger(buffer, offset);
        } else if (length % 8 == 4) {
            // offset + length - 4 is the start of the last four bytes: offset 10 with length 12
            // reads bytes 18 to 21.
            diskStart = new ZipLong(buffer, offset + length - 4);
        }
    }

    public ZipEightByteInteger getUncompressedSize() {
        return uncompressedSize;
    }

    public void setUncompressedSize(ZipEightByteInteger size) {
        this.uncompressedSize = size;
    }

    public ZipEightByteInteger getCompressedSize() {
        return compressedSize;
    }

    public void setCompressedSize(ZipEightByteInteger compressedSize) {
        this.compressedSize = compressedSize;
    }

    public void setRelativeHeaderOffset(ZipEightByteInteger relativeOffset) {
        this.relativeHeaderOffset = relativeOffset;
    }

    /**
     * Writes uncompressedSize at index 0 and compressedSize right after whatever precedes it,
     * returning the bytes written (0, 8 or 16); the caller's array must have that much room.
     */
    private int putSizes(byte[] data) {
        int offset = 0;
        if (uncompressedSize != null) {
            System.arraycopy(uncompressedSize.getBytes(), 0, data, 0, 8);
            offset += 8;
        }
        if (compressedSize != null) {
            System.arraycopy(compressedSize.getBytes(), 0, data, offset, 8);
            offset += 8;
        }
        return offset;
    }
}
