package protected_.by.kon;

/**
 * Circular doubly linked list around a sentinel header. The list is empty exactly when header.next
 * points back to header, so neither end ever needs a null check.
 */
final public class NodeList {
    /**
     * Pociatok zoznamu ktory neobsahuje objekt <code>Link</code> ale potrebuje len atributy
     * na ktore sa viaze spajanie objektov v zozname
     */
    private final Link header;
    
    /**
     * Kurzor je referencia na nasledujuci clen zoznamu pri prechadzani
     */
    private Link cursor;

 	/**
 	 * The header starts linked to itself, which is the empty state every method tests for.
 	 */
 	public NodeList() {
        this.header = new Link();
 		this.header.next = this.header;
        this.header.prev = this.header;
 	} 
    
	/**
	 * Pridanie na koniec zoznamu
	 */
	final public void addLast(Link node) {
        // A non-null prev marks a node that is still in a list. It is unlinked first so it never
        // sits in two lists at once.
        if (node.prev != null) {
			node.unlink();
        }
        
		// The node's own links are set before its neighbours are rewired, because the next two
		// lines reach the neighbours through them.
		node.prev = this.header.prev;
		node.next = this.header;
        node.prev.next = node;
        node.next.prev = node;
	}
	
	/**
	 * Pridanie na zaciatok zoznamu.
	 */
	final public void addFirst(Link node) {
        if (node.prev != null) {
			node.unlink();
		}
        
		node.prev = this.header;
		node.next = this.header.next;
        node.prev.next = node;
        node.next.prev = node;
	}
    
    /**
     * Odstranenie prveho objektu zo zoznamu
     */
    final public Link pollFirst() {
        Link node;
        if ((node = this.header.next) == this.header) {
            return null;
        }
        
        node.unlink();
        return node;
    }
 
    /**
     * Vratenie prveho objektu zo zoznamu bez jeho odstranenia.
     * kurzor je presunuty na nasledujuci objekt
     */
    final public Link pollFirstAndCursor() {
        // Unlike pollFirst, the node stays in the list. Only the cursor moves, so a run of next()
        // calls can continue from here.
        Link node;
        if ((node = this.header.next) == this.header) {
            this.cursor = null;
            return null;
        }
        
        this.cursor = node.next;
        return node;
    }
    
    /**
     * Vratenie posledneho objektu zo zoznamu bez jeho odstranenia.
     * kurzor je presunuty na predchadzajuci objekt
     */
    final public Link pollLastAndCursor() {
        Link node;
        if ((node = this.header.prev) == this.header) {
            this.cursor = null;
            return null;
        }
            
        this.cursor = node.prev;
        return node;
    }
    
    /**
     * Vratenie objektu na pozicii kurzora a posunutie kurzora dopredu.
     */
    final public Link next() {
        Link node;
        // The walk ends when the cursor comes round to the header, and the cursor is then cleared.
        if ((node = this.cursor) == this.header) {
            this.cursor = null;
            return null;
        }
        
        this.cursor = node.next;
        return node;
    }
    
    /**
     * Vratenie objektu na pozicii kurzora a posunutie kurzora dozadu.
     */
    final public Link previous() {
        Link node;
        if ((node = this.cursor) == this.header) {
            this.cursor = null;
            return null;
        }
        
        this.cursor = node.prev;
        return node;
    }
    
	/**
	 * Vymazanie vsetkych clenov zoznamu
	 */
	final public void removeAll() {
        if (this.header.next == this.header) {
            return;
		}
            
        Link node;
        while ((node = this.header.next) != this.header) {
            node.unlink();
        }
	}
}
