/*
 * Interface whose single member re-declares Object's toString.
 */
package protected_.by.kon;

public interface Label {
	@Override String toString();
}
