package unnamed;

/**
 * A form index that also names a table: (table index + 1) * 1000 + row index. An index below 1000
 * names a row only.
 */
public final class CzxUtils {

	private static final int TABLE_STEP = 1000;

	private CzxUtils() {
	}

	public static int combine(int tableIndex, int rowIndex) {
		return (tableIndex + 1) * TABLE_STEP + rowIndex;
	}

	/** The table index, or -1 when the form index names none. */
	public static int getTableIndex(int formIndex) {
		return formIndex >= TABLE_STEP ? formIndex / TABLE_STEP - 1 : -1;
	}

	public static int getRowIndex(int formIndex) {
		return formIndex >= TABLE_STEP ? formIndex % TABLE_STEP : formIndex;
	}
}
