/*
 * Parses a table from a ByteSource: a count byte, that many size bytes, then per entry a length
 * byte and that many symbol bytes.
 */
package protected_.by.cache;

public final class SymbolTable {
    public final int[] sizes;
    public final int[][] symbols;

    public SymbolTable(ByteSource in) {
        // A zero count leaves both arrays empty.
        int count = in.readUnsignedByte();
        sizes = new int[count];
        symbols = new int[count][];
        for (int i = 0; i < count; i++) {
            sizes[i] = in.readUnsignedByte();
        }
        for (int i = 0; i < count; i++) {
            int subCount = in.readUnsignedByte();
            symbols[i] = new int[subCount];
            for (int j = 0; j < subCount; j++) {
                symbols[i][j] = in.readUnsignedByte();
            }
        }
    }
}
