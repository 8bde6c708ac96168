package unnamed;

/**
 * The properties of a multi-line field (controlType 5) as a print layout gives them (ControlXmlReader).
 */
public class MultiLineControlSettings extends ValueControlSettings {

	private byte maxLines;
	private boolean readOnly;
	private boolean centerSingleLine;

	public void setMaxLines(byte maxLines) {
		this.maxLines = maxLines;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setCenterSingleLine(boolean centerSingleLine) {
		this.centerSingleLine = centerSingleLine;
	}
}
