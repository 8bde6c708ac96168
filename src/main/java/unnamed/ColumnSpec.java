/*
 * Carries the settings of one column. Position, type, keys, caption and width are fixed at
 * construction. The reference and the caption key can be set later.
 */
package unnamed;

/**
 * A column a TableBuilder adds to its table: its position, type, keys, caption and width, and the
 * table it refers to.
 */
public class ColumnSpec {

	private final int position;
	private final byte type;
	private final String controlKey;
	private final String key;
	private final String caption;
	private final double width;
	/**
	 * The reference comes from the constructor and can be replaced through setReference.
	 * captionKey has no constructor argument and stays null until setCaptionKey is called.
	 */
	private String reference;
	private String captionKey;

	public ColumnSpec(int position, byte type, String controlKey, String key, String caption, double width, String reference) {
		this.position = position;
		this.type = type;
		this.controlKey = controlKey;
		this.key = key;
		this.caption = caption;
		this.width = width;
		this.reference = reference;
	}

	public int getPosition() {
		return position;
	}

	public byte getType() {
		return type;
	}

	public String getControlKey() {
		return controlKey;
	}

	public String getKey() {
		return key;
	}

	public String getCaption() {
		return caption;
	}

	public double getWidth() {
		return width;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getCaptionKey() {
		return captionKey;
	}

	public void setCaptionKey(String captionKey) {
		this.captionKey = captionKey;
	}
}
