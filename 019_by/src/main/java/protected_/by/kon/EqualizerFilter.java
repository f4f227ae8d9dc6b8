package protected_.by.kon;

final class EqualizerFilter {

	public final int[] bands = new int[2];
	private final int[][][] frequency = new int[2][2][4];
	private final int[][][] attenuation = new int[2][2][4];
	private final int[] gain = new int[2];
	private static final float[][] coefficients = new float[2][8];
	public static final int[][] fixedCoefficients = new int[2][8];
	private static float preGain;
	public static int gainFixed;

	/**
	 * Pole radius for band j, interpolated by f from start to end value and read as negative
	 * decibels after scaling; a value of 0 gives radius 0.
	 */
	private float attenuationAt(int i, int j, float f) {
		return 1.0F - (float) Math.pow(10D, -(attenuation[i][0][j] + f
				* (float) (attenuation[i][1][j] - attenuation[i][0][j])) * 0.001525879F
				/ 20F);
	}

	/**
	 * Centre starts at 32.7032 and rises an octave per 8192 units; dividing by 11025 gives an
	 * angle per sample at 22050 Hz, e.g. 0 gives about 0.00932.
	 */
	private float frequencyAt(float f, int i, int j) {
		float f2 = 32.7032F * (float) Math.pow(2D, (frequency[j][0][i] + f
				* (float) (frequency[j][1][i] - frequency[j][0][i])) * 0.0001220703F);
		return (f2 * 3.141593F) / 11025F;
	}

	// Builds the filter coefficients interpolated at position f and stores them as 16.16 fixed point
	public final int compute(int i, float f) {
		// Only filter 0 sets the shared static gain, so compute(0) must run before gainFixed is
		// used.
		if (i == 0) {
			preGain = (float) Math.pow(0.1D,
					(gain[0] + f * (gain[1] - gain[0])) * 0.003051758F / 20F);
			gainFixed = (int) (preGain * 65536F);
		}
		if (bands[i] == 0)
			return 0;
		float f4 = attenuationAt(i, 0, f);
		coefficients[i][0] = -2F * f4 * (float) Math.cos(frequencyAt(f, 0, i));
		coefficients[i][1] = f4 * f4;
		for (int j = 1; j < bands[i]; j++) {
			float f5 = attenuationAt(i, j, f);
			float f6 = -2F * f5 * (float) Math.cos(frequencyAt(f, j, i));
			float f7 = f5 * f5;
			// Filled from the top index down, so each term still reads the previous pass's lower
			// terms.
			coefficients[i][(j << 1) + 1] = coefficients[i][(j << 1) - 1] * f7;
			coefficients[i][j << 1] = coefficients[i][(j << 1) - 1] * f6
					+ coefficients[i][(j << 1) - 2] * f7;
			for (int k = (j << 1) - 1; k >= 2; k--)
				coefficients[i][k] += coefficients[i][k - 1] * f6
						+ coefficients[i][k - 2] * f7;

			coefficients[i][1] += coefficients[i][0] * f6 + f7;
			coefficients[i][0] += f6;
		}

		if (i == 0) {
			for (int l = 0; l < bands[0] << 1; l++)
				coefficients[0][l] *= preGain;

		}
		for (int i1 = 0; i1 < bands[i] << 1; i1++)
			fixedCoefficients[i][i1] = (int) (coefficients[i][i1] * 65536F);

		// Coefficient count; 0 when the filter has no bands.
		return bands[i] << 1;
	}

	public final void read(InputBuffer in, Envelope envelope) {
		int i = in.readUnsignedByte();
		// High nibble counts filter 0's bands and low nibble filter 1's, at most 4 each.
		int count0 = i >> 4;
		int count1 = i & 0xf;
		if (count0 > frequency[0][0].length || count1 > frequency[1][0].length) {
			// Cleared before throwing so compute returns 0 rather than using stale counts.
			bands[0] = 0;
			bands[1] = 0;
			throw new IllegalArgumentException("band count out of range: " + count0 + ", " + count1);
		}
		bands[0] = count0;
		bands[1] = count1;
		if (i != 0) {
			gain[0] = in.readValue();
			gain[1] = in.readValue();
			int j = in.readUnsignedByte();
			for (int k = 0; k < 2; k++) {
				for (int k1 = 0; k1 < bands[k]; k1++) {
					frequency[k][0][k1] = in.readValue();
					attenuation[k][0][k1] = in.readValue();
				}

			}

			// Each bit of j marks a band whose end values differ from its start values
			for (int k = 0; k < 2; k++) {
				// Bits 0-3 belong to filter 0 and bits 4-7 to filter 1.
				for (int l1 = 0; l1 < bands[k]; l1++)
					if ((j & 1 << (k << 2) << l1) != 0) {
						frequency[k][1][l1] = in.readValue();
						attenuation[k][1][l1] = in.readValue();
					} else {
						frequency[k][1][l1] = frequency[k][0][l1];
						attenuation[k][1][l1] = attenuation[k][0][l1];
					}

			}

			if (j != 0 || gain[1] != gain[0])
				envelope.decode(in);
		} else {
			// A zero header means no bands and a gain of 1.0.
			gain[1] = 0;
			gain[0] = 0;
		}
	}

	public EqualizerFilter() {
	}
}
