/*
 * Mutable holder for four public int values: alignment, offset, length and flags.
 */
package protected_.by.kon;

public final class AlignmentData {

  public int alignment;
  public int offset;
  public int length;
  public int flags;
}
