package unnamed;

import javax.swing.JFormattedTextField;

/**
 * A formatted field bound to the declaration's data by its path (alt text) and id: the base of the
 * date and number fields, which differ in their format and value.
 */
public abstract class BoundFormattedField extends JFormattedTextField implements BoundComponent {

	private String altText;
	private int bindingId;
	private boolean required;

	/** The path of the value in the declaration's data. */
	public void setAltText(String altText) {
		this.altText = altText;
	}

	/** Same as {@link #setAltText(String)}. */
	public void bindPath(String path) {
		setAltText(path);
	}

	public String getAltText() {
		return altText;
	}

	public void setFieldId(int id) {
		this.bindingId = id;
	}

	public int getId() {
		return bindingId;
	}

	public void setHintText(String hint) {
		setToolTipText(hint);
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isRequired() {
		return required;
	}

	/** A locked field shows its value but cannot be edited. */
	public void setLocked(boolean locked) {
		setEditable(!locked);
		setFocusable(!locked);
	}
}
