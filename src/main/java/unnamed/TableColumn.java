package unnamed;

/**
 * A column of a table: in a report table of the securities dialog its data path and title, in a
 * template (print form) table its cell control, caption, width and whether its cells refer to
 * another table. Each kind overrides what it has.
 */
public interface TableColumn {

	/** The path of the column's value in a row; null for a template column. */
	default String getDomainPath() {
		return null;
	}

	default String getTitle() {
		return getCaption();
	}

	/** The control of the column's cells; null for a report column. */
	default PrintControl getControl() {
		return null;
	}

	default String getCaption() {
		return "";
	}

	default double getWidth() {
		return 1.0;
	}

	default boolean isReference() {
		return getReferenceKey() != null;
	}

	default String getReferenceKey() {
		return null;
	}
}
