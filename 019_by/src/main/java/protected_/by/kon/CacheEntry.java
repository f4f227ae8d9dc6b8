/*
 * Holds a header buffer, a main byte payload and an optional alternate payload, and passes the
 * arrays through ArrayCopier on the way in and out. While no alternate is set, the alternate
 * getters fall back to the main data. Writing alternate data from a buffer range also fills the
 * main data if it is still unset.
 */
package protected_.by.kon;

public class CacheEntry implements Storable {

  private DataBuffer header;
  private byte[] data;
  private byte[] altData;

  public void setHeader(DataBuffer header) {
    this.header = header;
  }

  @Override
  public DataBuffer getHeader() {
    return this.header;
  }

  public void setData(byte[] src) {
    this.data = ArrayCopier.copy(src);
  }

  @Override
  public DataBuffer getDataBuffer() {
    // A null payload gives a buffer of length 0 rather than failing.
    return new DataBuffer(data != null ? data.length : 0);
  }

  @Override
  public byte[] getData() {
    return ArrayCopier.copy(data);
  }

  public void setAltData(byte[] src) {
    this.altData = ArrayCopier.copy(src);
  }

  @Override
  public DataBuffer getAltBuffer() {
    return altData != null ? new DataBuffer(altData.length) : getDataBuffer();
  }

  @Override
  public byte[] getAltData() {
    return altData != null ? ArrayCopier.copy(altData) : getData();
  }

  @Override
  public void setData(byte[] buffer, int off, int len) {
    // A negative len throws before any copy, and a range past the end of buffer makes arraycopy
    // throw.
    byte[] dst = new byte[len];
    System.arraycopy(buffer, off, dst, 0, len);
    setData(dst);
  }

  @Override
  public void setAltData(byte[] buffer, int off, int len) {
    byte[] dst = new byte[len];
    System.arraycopy(buffer, off, dst, 0, len);
    setAltData(dst);
    // Main data is filled only when unset, so data set earlier is kept.
    if (data == null) {
      setData(dst);
    }
  }

}
