/*
 * Declares an empty abstract class with no fields or methods.
 */
package protected_.by.kon;

public abstract class CounterBase {
}
