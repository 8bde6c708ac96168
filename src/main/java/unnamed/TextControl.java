package unnamed;

/**
 * A number field control of a form template (type 2): a formatted one keeps its value as text.
 */
public class TextControl extends PrintControl {

	public TextControl() {
		super((byte) 2);
	}

	protected TextControl(byte type, ControlContainer context) {
		super(type, context);
	}

	private boolean formatted;

	public boolean isFormatted() {
		return formatted;
	}

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}

	private int dataIndex = -1;

	/** The index of the model column the control shows, when a table maps it (-1: its own). */
	public int getDataIndex() {
		return dataIndex;
	}

	public void setDataIndex(int dataIndex) {
		this.dataIndex = dataIndex;
	}
}
