/*
 * Plain data holder for row and column bounds, orientation, two Tree children, size and a byte
 * value.
 */
package protected_.by.kon;

public final class Node {

	int rowStart;
	int rowEnd;
	int colStart;
	int orientation;
	int colEnd;
	public Tree left;
	public Tree right;
	public int size;
	byte value;
}
