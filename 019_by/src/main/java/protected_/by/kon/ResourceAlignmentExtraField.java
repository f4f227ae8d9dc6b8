package protected_.by.kon;

import java.util.zip.ZipException;

public class ResourceAlignmentExtraField implements ExtraField {

  public static final ShortValue HEADER_ID = new ShortValue(0xa11e);

  private short alignment;
  private boolean flag;
  private int padding = 0;

  /**
   * @inheritDoc
   */
  @Override
  public ShortValue getHeaderId() {
    return HEADER_ID;
  }

  /**
   * @inheritDoc
   */
  @Override
  public ShortValue getLocalFileDataLength() {
    return new ShortValue(2 + padding);
  }

  /**
   * @inheritDoc
   */
  @Override
  public ShortValue getCentralDirectoryLength() {
    return new ShortValue(2);
  }

  /**
   * @inheritDoc
   */
  @Override
  public byte[] getLocalFileDataData() {
    byte[] content = new byte[2 + padding];
    // The top bit carries the flag and the low 15 bits carry the alignment; bytes past the first
    // two remain zero as padding.
    ShortValue.putShort((alignment | (flag ? 0x8000 : 0)), content, 0);
    return content;
  }

  /**
   * @inheritDoc
   */
  @Override
  public byte[] getCentralDirectoryData() {
    return ShortValue.getBytes((alignment | (flag ? 0x8000 : 0)));
  }

  /**
   * @inheritDoc
   */
  @Override
  public void parseFromLocalFileData(byte[] buffer, int offset, int length) 
    throws ZipException 
  {
    parseFromCentralDirectoryData(buffer, offset, length);
    // Runs only after the length check passes, so padding is never negative; keeping it makes
    // re-serialising reproduce the same local length.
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
    int alignmentValue = ShortValue.getShort(buffer, offset);
    // Masking drops the flag bit, so 0x8004 gives alignment 4 with the flag set.
    alignment = (short) (alignmentValue & 0x7fff);
    flag = (alignmentValue & 0x8000) != 0;
  }
}
