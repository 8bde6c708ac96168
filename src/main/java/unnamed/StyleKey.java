package unnamed;

/**
 * The key of a print font in the StyleRegistry: its size in points and whether it is bold.
 */
public final class StyleKey {

	/** The size of a control's text when its layout names none. */
	public static final float DEFAULT_SIZE = 9f;

	private final float size;
	private final boolean bold;

	public StyleKey(float size, boolean bold) {
		this.size = size;
		this.bold = bold;
	}

	public float getSize() {
		return size;
	}

	public boolean isBold() {
		return bold;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof StyleKey && ((StyleKey) other).size == size && ((StyleKey) other).bold == bold;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(size) * 31 + (bold ? 1 : 0);
	}
}
