package protected_.by.kon;

// LRU (Least Recently Used) Cache
public final class LruCache {

  // The ListNode used as the sentinel of an empty list
  private final ListNode sentinel = new ListNode();

  // The number of available nodes
  private final int capacity;

  // The number of nodes available before the first item is removed
  // from the cache, and the number of free (unused) items currently.
  private int counter;

  // The key to node index
  private final IndexMap index;

  // Poll returns the element at the front of the order.
  // Add adds an element at the end of the queue (when it's created)
  // or moves a node to the end of the queue.
  private final NodeList order = new NodeList();

  /**
   * counter starts equal to capacity, so the first capacity puts use free slots and never evict.
   */
  public LruCache(int capacity) {
    this.capacity = capacity;
    this.counter = capacity;
    index = new IndexMap();
  }

  // Get returns a node with a matching key from the cache and updates its
  // "used" component.
  public final ListNode get(long key) {
    // A miss returns null and leaves the order unchanged.
    final ListNode node = (ListNode) index.get(key);
    if (node != null) {
      // Moving the hit to the end marks it most recently used, so it is evicted last.
      order.addLast(node);
    }
    return node;
  }

  // Put stores the ListNode under the given key at the end of the queue,
  // evicting the least recently used node once the cache is full.
  public final void put(ListNode node, long key) {
    try {
      if (counter == 0) {
        // With no free slots, the front node is the least recently used and is evicted.
        final ListNode earliest = order.pollFirst();
        earliest.unlink();
        earliest.unlinkDual();

        // Evicting the sentinel frees no real entry, so the next node is evicted as well.
        if (earliest == sentinel) {
          ListNode entry = order.pollFirst();
          entry.unlink();
          entry.unlinkDual();
        }
      } else {
        // Example with capacity 3: puts one to three take free slots, and the fourth evicts the
        // oldest.
        counter--;
      }

      index.put(node, key);
      order.addLast(node);
    }
    catch(RuntimeException err){
      Logger.error( "47547, " + node + ", " + key + ", 2" + ", "+err.toString() ); 
      // The original exception reaches only the log, not the caller.
      throw new RuntimeException();
    }    
  }

  // Clear empties the ListNode list and removes all items.
  public final void clear() {
    ListNode entry;
    while ((entry = order.pollFirst()) != null) {
      entry.unlink();
      entry.unlinkDual();
    }
    // Every slot is free again, so eviction restarts only after capacity puts.
    this.counter = capacity;
  }
}
