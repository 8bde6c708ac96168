package unnamed;

import javax.swing.JTextField;

/**
 * A text field bound to the declaration's data by its path (alt text).
 */
public class TextInputField extends JTextField {

	private String altText;

	public void setAltText(String altText) {
		this.altText = altText;
	}

	public String getAltText() {
		return altText;
	}

	public void setHintText(String hint) {
		setToolTipText(hint);
	}
}
