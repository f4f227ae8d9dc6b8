/*
 * Decodes settings for two all-pole filters of up to four bands each and turns them into
 * polynomial coefficients. Each band's frequency and attenuation, and an overall gain, are
 * linearly interpolated by a position between a start and an end value. read fills the counts and
 * tables from an InputBuffer, and compute reads them afterwards. Coefficients and gain live in
 * static fields, so every instance overwrites the same arrays.
 */
package protected_.by.kon;

final class EqualizerFilter {

	public final int[] bands = new int[2];
	/**
	 * Indexed [filter][0 = start, 1 = end][band]; the last dimension caps each filter at four
	 * bands, which read enforces.
	 */
	private final int[][][] frequency = new int[2][2][4];
	private final int[][][] attenuation = new int[2][2][4];
	private final int[] gain = new int[2];
	/**
	 * Per filter, 2 * bands terms following an implicit leading 1.
	 */
	private static final float[][] coefficients = new float[2][8];
	public static final int[][] fixedCoefficients = new int[2][8];
	private static float preGain;
	public static int gainFixed;

	/**
	 * Pole radius for the band, interpolated by position from start to end value and read as
	 * negative decibels after scaling; a value of 0 gives radius 0.
	 */
	private float attenuationAt(int filter, int band, float position) {
		return 1.0F - (float) Math.pow(10D, -(attenuation[filter][0][band] + position
				* (attenuation[filter][1][band] - attenuation[filter][0][band])) * 0.001525879F
				/ 20F);
	}

	private float frequencyAt(float position, int band, int filter) {
		float centre = 32.7032F * (float) Math.pow(2D, (frequency[filter][0][band] + position
				* (frequency[filter][1][band] - frequency[filter][0][band])) * 0.0001220703F);
		return (centre * 3.141593F) / 11025F;
	}

	// Builds the filter coefficients interpolated at position and stores them as 16.16 fixed point
	public final int compute(int filter, float position) {
		// Only filter 0 updates the shared gain, even when it has no bands.
		if (filter == 0) {
			preGain = (float) Math.pow(0.1D,
					(gain[0] + position * (gain[1] - gain[0])) * 0.003051758F / 20F);
			gainFixed = (int) (preGain * 65536F);
		}
		if (bands[filter] == 0)
			return 0;
		// The first band alone gives 1 + c0 z^-1 + c1 z^-2, with c0 = -2r cos(w) and c1 = r
		// squared.
		float firstRadius = attenuationAt(filter, 0, position);
		coefficients[filter][0] = -2F * firstRadius * (float) Math.cos(frequencyAt(position, 0, filter));
		coefficients[filter][1] = firstRadius * firstRadius;
		for (int band = 1; band < bands[filter]; band++) {
			float radius = attenuationAt(filter, band, position);
			float linearTerm = -2F * radius * (float) Math.cos(frequencyAt(position, band, filter));
			float squareTerm = radius * radius;
			// Multiplies the polynomial by (1 + linearTerm z^-1 + squareTerm z^-2), writing the
			// two new top terms first from old values.
			coefficients[filter][(band << 1) + 1] = coefficients[filter][(band << 1) - 1] * squareTerm;
			coefficients[filter][band << 1] = coefficients[filter][(band << 1) - 1] * linearTerm
					+ coefficients[filter][(band << 1) - 2] * squareTerm;
			// Descending k keeps k-1 and k-2 unmodified while they are read; for band 1 the loop
			// is skipped.
			for (int k = (band << 1) - 1; k >= 2; k--)
				coefficients[filter][k] += coefficients[filter][k - 1] * linearTerm
						+ coefficients[filter][k - 2] * squareTerm;

			coefficients[filter][1] += coefficients[filter][0] * linearTerm + squareTerm;
			coefficients[filter][0] += linearTerm;
		}

		if (filter == 0) {
			for (int index = 0; index < bands[0] << 1; index++)
				coefficients[0][index] *= preGain;

		}
		// 16.16 fixed point: 0.5 becomes 32768, and the cast truncates toward zero.
		for (int index = 0; index < bands[filter] << 1; index++)
			fixedCoefficients[filter][index] = (int) (coefficients[filter][index] * 65536F);

		return bands[filter] << 1;
	}

	public final void read(InputBuffer in, Envelope envelope) {
		// High nibble counts filter 0 bands and low nibble filter 1, so 0x21 gives 2 and 1.
		int header = in.readUnsignedByte();
		int count0 = header >> 4;
		int count1 = header & 0xf;
		// Counts are cleared before throwing, so compute then returns 0 for both filters.
		if (count0 > frequency[0][0].length || count1 > frequency[1][0].length) {
			bands[0] = 0;
			bands[1] = 0;
			throw new IllegalArgumentException("band count out of range: " + count0 + ", " + count1);
		}
		bands[0] = count0;
		bands[1] = count1;
		if (header != 0) {
			gain[0] = in.readValue();
			gain[1] = in.readValue();
			int changedBands = in.readUnsignedByte();
			for (int filter = 0; filter < 2; filter++) {
				for (int band = 0; band < bands[filter]; band++) {
					frequency[filter][0][band] = in.readValue();
					attenuation[filter][0][band] = in.readValue();
				}

			}

			// Each bit of changedBands marks a band whose end values differ from its start values
			for (int filter = 0; filter < 2; filter++) {
				for (int band = 0; band < bands[filter]; band++)
					if ((changedBands & 1 << (filter << 2) << band) != 0) {
						frequency[filter][1][band] = in.readValue();
						attenuation[filter][1][band] = in.readValue();
					} else {
						frequency[filter][1][band] = frequency[filter][0][band];
						attenuation[filter][1][band] = attenuation[filter][0][band];
					}

			}

			if (changedBands != 0 || gain[1] != gain[0])
				envelope.decode(in);
		} else {
			// Zero gain makes preGain 1.0, so gainFixed becomes 65536.
			gain[1] = 0;
			gain[0] = 0;
		}
	}

	public EqualizerFilter() {
	}
}
