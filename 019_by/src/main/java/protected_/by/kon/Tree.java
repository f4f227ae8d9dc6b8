/*
 * Forwards compute calls to a TreeDelegate obtained from findChild, and copies the delegate's
 * limit onto this tree before delegating.
 */
package protected_.by.kon;

public class Tree extends TreeBase {

	public TreeItem[] nodes;
	public int limit = 1000;

	public void compute(final int xStart, final int yStart,
			final int orientation, final int length, final int width,
			final int xEnd, final int yEnd, final int section,
			final int childIndex) {
		// Get delegate
		final TreeDelegate child;
		if ((child = findChild()) != null) {
			// Because findChild returns null in this class, compute does nothing here and limit
			// stays at its default of 1000.
			limit = child.limit;

			// Calculate on delegate
			child.compute(xStart, yStart, orientation, length, width, xEnd,
					yEnd, section, childIndex);
		}
	}

	TreeDelegate findChild() {
		return null;
	}

	Tree() {
	}
}
