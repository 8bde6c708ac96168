/*
 * Holds the masked-field settings as plain fields that a reader fills through the setters. Each
 * setter overwrites its field without any check, so a field never set keeps Java's default: null
 * for the mask, 0 for alignment and the box figures, false for the flags.
 */
package unnamed;

/**
 * The properties of a masked field (controlType 3) as a print layout gives them (ControlXmlReader).
 */
public class MaskControlSettings extends ValueControlSettings {

	private String mask;
	private byte alignment;
	private boolean readOnly;
	private boolean completeOnly;
	private boolean useBoxing;
	private float box_X;
	private float boxWidth;

	public void setMask(String mask) {
		this.mask = mask;
	}

	public void setAlignment(byte alignment) {
		this.alignment = alignment;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setCompleteOnly(boolean completeOnly) {
		this.completeOnly = completeOnly;
	}

	public void setUseBoxing(boolean useBoxing) {
		this.useBoxing = useBoxing;
	}

	public void setBox_X(float box_X) {
		this.box_X = box_X;
	}

	public void setBoxWidth(float boxWidth) {
		this.boxWidth = boxWidth;
	}
}
