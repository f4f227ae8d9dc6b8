/*
 * A node of a doubly linked list holding a long id; unlink checks only next, so previous must be
 * set whenever next is.
 */
package protected_.by.kon;

public class LinkedNode {

  public long id;
  public LinkedNode previous;
  public LinkedNode next;

  /**
   * Unlinks the current node
   */
  public final void unlink() {
    if (next != null) {
      next.previous = previous;
      previous.next = next;
      previous = null;
      next = null;
    }
  }

}
