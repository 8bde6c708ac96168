package unnamed;

/**
 * A number field control of a form template (type 2): a formatted one keeps its value as text. First version written by part forms for ValueModule; part print fills it.
 */
public class TextControl extends PrintControl {

	public TextControl() {
		super((byte) 2);
	}

	private boolean formatted;

	public boolean isFormatted() {
		return formatted;
	}

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}
}
