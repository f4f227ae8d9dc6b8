/*
 * Zip extra field, header id 0xa11e, holding a 15-bit alignment and a one-bit flag packed into one
 * little-endian short, with the flag in bit 15. Parsing either record decodes that short, and
 * parsing local data also counts the bytes after it as padding. Local output writes the short
 * followed by that many zero bytes, while central directory output writes the short alone.
 */
package protected_.by.kon;

import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.compress.archivers.zip.ZipShort;

public class ResourceAlignmentExtraField implements ZipExtraField {

  public static final ZipShort HEADER_ID = new ZipShort(0xa11e);

  private short alignment;
  private boolean flag;
  /**
   * Zero bytes written after the short in local data. Only local parsing sets it, and it stays 0
   * otherwise.
   */
  private int padding = 0;

  /**
   * @inheritDoc
   */
  @Override
  public ZipShort getHeaderId() {
    return HEADER_ID;
  }

  /**
   * @inheritDoc
   */
  @Override
  public ZipShort getLocalFileDataLength() {
    return new ZipShort(2 + padding);
  }

  /**
   * @inheritDoc
   */
  @Override
  public ZipShort getCentralDirectoryLength() {
    return new ZipShort(2);
  }

  /**
   * @inheritDoc
   */
  @Override
  public byte[] getLocalFileDataData() {
    byte[] content = new byte[2 + padding];
    // Example: alignment 4 with the flag set packs to 0x8004. The padding bytes stay zero.
    ZipShort.putShort((alignment | (flag ? 0x8000 : 0)), content, 0);
    return content;
  }

  /**
   * @inheritDoc
   */
  @Override
  public byte[] getCentralDirectoryData() {
    return ZipShort.getBytes((alignment | (flag ? 0x8000 : 0)));
  }

  /**
   * @inheritDoc
   */
  @Override
  public void parseFromLocalFileData(byte[] buffer, int offset, int length) 
    throws ZipException 
  {
    parseFromCentralDirectoryData(buffer, offset, length);
    // This runs after the length check, so padding is never negative. Example: a 6-byte local
    // field gives a padding of 4.
    padding = length - 2;
  }

  /**
   * @inheritDoc
   */
  @Override
  public void parseFromCentralDirectoryData(byte[] buffer, int offset, int length) 
    throws ZipException 
  {
    if (length < 2) {
      throw new ZipException("Too short content for ResourceAlignmentExtraField (0xa11e): " + length);
    }
    int alignmentValue = ZipShort.getValue(buffer, offset);
    // The mask keeps bits 0 to 14, so the cast gives a non-negative short.
    alignment = (short) (alignmentValue & 0x7fff);
    flag = (alignmentValue & 0x8000) != 0;
  }
}
