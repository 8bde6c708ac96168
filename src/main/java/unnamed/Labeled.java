package unnamed;

/**
 * Source of a label; ComboField keeps one as its listener.
 */
public interface Labeled {
	String getLabel();
}
