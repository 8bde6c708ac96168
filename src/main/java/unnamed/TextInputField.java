package unnamed;

import javax.swing.JTextField;

/**
 * A text field bound to the declaration's data by its path (alt text).
 */
public class TextInputField extends JTextField implements BoundComponent {

	private String altText;
	private int bindingId;

	public void setAltText(String altText) {
		this.altText = altText;
	}

	public String getAltText() {
		return altText;
	}

	public void setBindingId(int bindingId) {
		this.bindingId = bindingId;
	}

	@Override
	public int getId() {
		return bindingId;
	}

	public void setHintText(String hint) {
		setToolTipText(hint);
	}
}
