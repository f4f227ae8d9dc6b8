/*
 * Decodes a table of sequence configurations from seq.dat into the static configs array, reusing
 * any objects already in it. Each record is a run of opcode-tagged fields, applied on top of the
 * defaults set in the constructor. After a record is read, missing entry arrays and unset indexes
 * get fallback values. The resolve method reads the per-entry cache that opcode 1 fills.
 */
package protected_.by.kon;

public final class SeqConfig {

	public int[] keys;
	public int[] values;
	private int[] cache;
	public int offset;
	public int[] sizes;
	public boolean flag;
	public int width;
	public int count;
	public int defaultA;
	public int defaultB;
	public int limit;
	public int indexA;
	public int indexB;
	public int version;
	public static SeqConfig[] configs;

	public static void load(ResourceLoader loader) {
		SeqReader reader = new SeqReader(loader.load("seq.dat"));
		int size = reader.readUnsignedShort();
		if (configs == null)
			configs = new SeqConfig[size];
		for (int i = 0; i < size; i++) {
			if (configs[i] == null)
				configs[i] = new SeqConfig();
			SeqConfig config = configs[i];
			int op;
			// Each opcode byte is followed by its own operands, and zero ends the record; unlisted
			// opcodes read no operands.
			while ((op = reader.readUnsignedByte()) != 0) {
				if (op == 1) {
					config.count = reader.readUnsignedByte();
					config.keys = new int[config.count];
					config.values = new int[config.count];
					config.cache = new int[config.count];
					for (int j = 0; j < config.count; j++) {
						config.keys[j] = reader.readUnsignedShort();
						config.values[j] = reader.readUnsignedShort();
						// 65535, the largest unsigned short, is kept as -1.
						if (config.values[j] == 65535)
							config.values[j] = -1;
						config.cache[j] = reader.readUnsignedShort();
					}
				} else if (op == 2)
					config.offset = reader.readUnsignedShort();
				else if (op == 3) {
					int count = reader.readUnsignedByte();
					config.sizes = new int[count + 1];
					for (int j = 0; j < count; j++)
						config.sizes[j] = reader.readUnsignedByte();
					// A sentinel goes after the read entries; for example, a count of 2 gives a
					// sizes array of length 3 whose last value is 9999999.
					config.sizes[count] = 9999999;
				} else if (op == 4)
					config.flag = true;
				else if (op == 5)
					config.width = reader.readUnsignedByte();
				else if (op == 6)
					config.defaultA = reader.readUnsignedShort();
				else if (op == 7)
					config.defaultB = reader.readUnsignedShort();
				else if (op == 8)
					config.limit = reader.readUnsignedByte();
				else if (op == 9)
					config.indexA = reader.readUnsignedByte();
				else if (op == 10)
					config.indexB = reader.readUnsignedByte();
				else if (op == 11)
					config.version = reader.readUnsignedByte();
				else if (op == 12)
					reader.readByte();
				// any other code is skipped silently
			}
			// Records without opcode 1 get a single entry holding -1 in all three arrays.
			if (config.count == 0) {
				config.count = 1;
				config.keys = new int[1];
				config.keys[0] = -1;
				config.values = new int[1];
				config.values[0] = -1;
				config.cache = new int[1];
				config.cache[0] = -1;
			}
			// Still -1 only if opcode 9 was absent; it becomes 2 when opcode 3 gave sizes, and 0
			// otherwise.
			if (config.indexA == -1) {
				if (config.sizes != null)
					config.indexA = 2;
				else
					config.indexA = 0;
			}
			if (config.indexB == -1) {
				if (config.sizes != null)
					config.indexB = 2;
				else
					config.indexB = 0;
			}
		}
	}

	private SeqConfig() {
		offset = -1;
		flag = false;
		width = 5;
		defaultA = -1;
		defaultB = -1;
		limit = 99;
		indexA = -1;
		indexB = -1;
		version = 2;
	}

	// Missing values are looked up once and cached; never returns less than 1.
	public final int resolve(int index) {
		// A zero slot triggers a lookup; for example, an entry value of 4 is stored here and
		// returned.
		int value = cache[index];
		if (value == 0) {
			SeqEntry entry = SeqEntry.get(keys[index]);
			if (entry != null)
				value = cache[index] = entry.value;
		}
		if (value == 0)
			value = 1;
		return value;
	}

}
