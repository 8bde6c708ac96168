package unnamed;

/** A component bound to a value of the securities dialog: the value's data path and its binding id. */
public interface BoundComponent {

	/** The data path of the bound value. */
	String getAltText();

	/** The binding id the component's changes are reported under. */
	int getId();

	/** The group part of the data path: all before its last "/" (the data store keys visitors by group/element). */
	default String getGroupKey() {
		String path = getAltText();
		return path == null || path.lastIndexOf('/') < 0 ? "" : path.substring(0, path.lastIndexOf('/'));
	}

	/** The element part of the data path: all after its last "/". */
	default String getElementKey() {
		String path = getAltText();
		return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
	}
}
