package unnamed;

/**
 * The codes of the Neuchâtel annexes: the line codes printed as barcodes on each page of an annex
 * (form code, line number and the entry's suffix), and the canton of a building's location as
 * another declaration wrote it (the canton's number) or as the location list holds it (its
 * two-letter code).
 */
public final class CodeUtil {

	private static final CodeUtil instance = new CodeUtil();

	private CodeUtil() {
	}

	public static CodeUtil getInstance() {
		return instance;
	}

	/** The code of one line of an annex page, such as "120" "7" "103" for line 7 of entry 3. */
	public static String buildBarcode(String formCode, int line, String suffix) {
		return formCode + line + suffix;
	}

	/** The two-letter code of the canton a location number stands for, or null. */
	public String convertCode(String code) {
		if (code == null)
			return null;
		try {
			CantonCode canton = CantonCode.fromCode(Integer.parseInt(code.trim()));
			return canton == null ? null : canton.getCode();
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The two-letter code of the canton a location text names, or null. */
	public String findCode(String text) {
		if (text == null)
			return null;
		String converted = convertCode(text);
		if (converted != null)
			return converted;
		for (CantonCode canton : CantonCode.values()) {
			if (canton.getCode().equalsIgnoreCase(text.trim()))
				return canton.getCode();
		}
		return null;
	}
}
