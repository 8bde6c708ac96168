package unnamed;

/**
 * Converts the texts of one column of an imported table into the values of a list or check box
 * column: each known text stands for a list index; a text that is none of them gives -1 (and
 * false for a check box).
 */
public class ColumnConverter {

	private final int columnIndex;
	private final String[] texts;
	private final int[] indexes;

	public ColumnConverter(TableModel table, FieldKey column, String[] texts, int[] indexes) {
		this.columnIndex = table.indexOfKey(column);
		this.texts = texts;
		this.indexes = indexes;
	}

	/** The column of the table it converts. */
	public int getColumnIndex() {
		return columnIndex;
	}

	/** The list index the text stands for; numbers match by value ("15.00" is "15"). */
	public int convertToIndex(String text) {
		for (int i = 0; i < texts.length; i++) {
			if (sameText(texts[i], text)) {
				return indexes[i];
			}
		}
		return -1;
	}

	/** True when the text is one of the known texts. */
	public boolean convertToBoolean(String text) {
		return convertToIndex(text) != -1;
	}

	private static boolean sameText(String known, String text) {
		String trimmed = text.trim();
		if (known.equals(trimmed)) {
			return true;
		}
		try {
			return Double.parseDouble(known) == Double.parseDouble(trimmed.replace("'", ""));
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
