/*
 * Holds the QR code properties of one control of a print layout, filled in by the reader through
 * one setter per property. Each setter stores its argument as given, with no range check or
 * conversion, and a property never set keeps Java's default of 0, false or null.
 */
package unnamed;

/**
 * The properties of a QR code (controlType 12) as a print layout gives them (ControlXmlReader).
 */
public class QrCodeSettings extends BasicControlSettings {

	private int backColor;
	private int barColor;
	/**
	 * Encoding, configuration type and correction level are kept as raw byte codes, exactly as the
	 * layout gives them.
	 */
	private byte encoding;
	private byte configType;
	private boolean useByteArray;
	private int moduleSize;
	private byte corrLevel;
	private int rune;
	private int margin;
	private boolean procTilde;
	private boolean useStructApp;
	/**
	 * structAppCount and structAppIndex are stored independently; nothing here ties the index to
	 * the count or to useStructApp.
	 */
	private int structAppCount;
	private int structAppIndex;
	private String fileId;
	private boolean readerInit;
	private boolean stretch;
	private String title;
	private String code;

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public void setEncoding(byte encoding) {
		this.encoding = encoding;
	}

	public void setConfigType(byte configType) {
		this.configType = configType;
	}

	public void setUseByteArray(boolean useByteArray) {
		this.useByteArray = useByteArray;
	}

	public void setModuleSize(int moduleSize) {
		this.moduleSize = moduleSize;
	}

	public void setCorrLevel(byte corrLevel) {
		this.corrLevel = corrLevel;
	}

	public void setRune(int rune) {
		this.rune = rune;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public void setProcTilde(boolean procTilde) {
		this.procTilde = procTilde;
	}

	public void setUseStructApp(boolean useStructApp) {
		this.useStructApp = useStructApp;
	}

	public void setStructAppCount(int structAppCount) {
		this.structAppCount = structAppCount;
	}

	public void setStructAppIndex(int structAppIndex) {
		this.structAppIndex = structAppIndex;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setReaderInit(boolean readerInit) {
		this.readerInit = readerInit;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
