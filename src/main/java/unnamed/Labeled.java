package unnamed;

/**
 * Source of a label; ComboField keeps one as its listener.
 */
public interface Labeled {
	String getLabel();

	/** The text chosen from the label's entries; the label itself unless a source says otherwise. */
	default String getSelectedText() {
		return getLabel();
	}
}
