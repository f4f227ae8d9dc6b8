/*
 * Holds one entry's name, offset, compressed and uncompressed sizes, and time.
 */
package protected_.by.kon;

public class EntryInfo {
    public String name;

    public long offset;

    public long compressedSize;

    public long size;

    public long time;
}
