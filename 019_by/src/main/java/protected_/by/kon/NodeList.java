package protected_.by.kon;

public final class NodeList {

	/** Sentinel node; its next is the head and its prev the tail of the {@link NodeList}. */
	private final Node sentinel = new Node();
	/** Cursor for iteration. */
	private Node cursor;

	/** Creates a new empty {@link NodeList}. */
	public NodeList() {
		// An empty list is the sentinel linked to itself, so head and tail need no null checks.
		sentinel.next = sentinel;
		sentinel.prev = sentinel;
	}

	public final void addLast(Node node) {
		// A node with a prev link is taken to be in a list and is removed first, keeping it in one
		// list at a time.
		if (node.prev != null) node.unlink();
		// Appending to the tail in a doubly-linked list requires four assignments in this order:
		// - New's prev pointer to current last node
		// - New's next pointer to sentinel
		// - Current last's next pointer to new node
		// - Sentinel's prev pointer to new node
		node.prev = sentinel.prev;
		node.next = sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public final Node pollFirst() {
		//= First node, or the sentinel if the list is empty.
		Node node = sentinel.next;
		//= The list is empty.
		if (node == sentinel) return null;
		//= Unlink the first node and return it.
		node.unlink();
		return node;
	}

	/** Starts or resets cursor iteration via {@link #nextCursor()}. */
	public final Node beginCursor() {
		//= First node, or the sentinel if the list is empty.
		Node node = sentinel.next;
		if (node == sentinel) {
			//= The list is empty, just return null.
			cursor = null;
			return null;
		}
		//= Point the cursor past the first node and return it.
		cursor = node.next;
		return node;
	}

	/** Steps the cursor of this node list, or null if empty or fully stepped. */
	public final Node nextCursor() {
		Node node;
		//= Exit if the Sentinel is reached or there are no nodes to iterate.
		if ((node = cursor) == sentinel) {
			cursor = null;
			return null;
		}

		//= Step and return the next node.
		cursor = node.next;
		return node;
	}

	/** Finds the size of the {@link NodeList} by walking its entire contents. */
	public final int size() {
		int size = 0;
		// Walks every node, so cost grows with list length.
		for (Node node = sentinel.next; node != sentinel; node = node.next)
			size++;
		return size;
	}

}
