/*
 * Enumerates four decoding modes: an initial state and three block kinds.
 */
package protected_.by.kon;

enum InflateMode {
    INITIAL,
    STORED,
    DYNAMIC_CODES,
    FIXED_CODES
}
