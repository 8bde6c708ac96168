package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A label value (type 9): a text shown on a page, such as a computed caption.
 */
public class ChoiceField extends BaseField {

	private boolean selected;

	private String text = "";

	public ChoiceField() {
		super((byte) 9);
	}

	public ChoiceField(String autoId) {
		super((byte) 9, autoId);
	}

	protected ChoiceField(byte typeId, String autoId) {
		super(typeId, autoId);
	}

	public ChoiceField(ChoiceField source) {
		super(source);
		text = source.text;
		selected = source.selected;
	}

	@Override
	public Object getValue() {
		return isEmpty() ? null : text;
	}

	@Override
	public boolean setValue(Object value) {
		if (value instanceof BaseField)
			value = ((BaseField) value).getValue();
		return setText(value == null ? null : value.toString());
	}

	public boolean setText(String newText) {
		String old = text;
		text = newText == null ? "" : newText;
		empty = text.isEmpty();
		if (!old.equals(text)) {
			fireValueChanged(old, text);
			return true;
		}
		return false;
	}

	@Override
	public String getText() {
		return isEmpty() ? "" : text;
	}

	public String getDisplayText() {
		return getText();
	}

	/** As the marker of a choice group, whether its option is the one that applies. */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		if (this.selected != selected) {
			this.selected = selected;
			fireStateChanged();
		}
	}

	@Override
	public Object clone() {
		return new ChoiceField(this);
	}

	@Override
	protected void writeData(DataOutputStream out) throws IOException {
		out.writeUTF(text);
	}

	@Override
	protected void readData(DataInputStream in) throws IOException {
		text = in.readUTF();
	}

	@Override
	public void reset(boolean fullClear) {
		text = "";
		super.reset(fullClear);
	}

	/** The formatter the label's text is made with; null: the label keeps its own text. */
	public StringFormatter getFormatter() {
		return null;
	}
}
