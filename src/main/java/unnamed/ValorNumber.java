package unnamed;

/**
 * The Kursliste valors of gold coins and precious metals that the gold editor maps to coin and
 * metal details (see {@link ValorMapping}).
 */
public enum ValorNumber {
	V_274701(274701),
	V_274706(274706),
	V_281179(281179),
	V_281383(281383),
	V_281624(281624),
	V_281626(281626),
	V_281627(281627),
	V_281628(281628),
	V_281719(281719),
	V_281720(281720),
	V_281781(281781),
	V_281826(281826),
	V_282051(282051),
	V_282299(282299),
	V_287628(287628),
	V_287634(287634),
	V_287639(287639),
	V_287642(287642),
	V_287657(287657);

	private final int number;

	private ValorNumber(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/** The constant for a valor number, or null for a number that is not listed. */
	public static ValorNumber forNumber(int number) {
		for (ValorNumber v : values()) {
			if (v.number == number) {
				return v;
			}
		}
		return null;
	}
}
