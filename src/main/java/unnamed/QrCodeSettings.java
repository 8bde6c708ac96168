package unnamed;

/**
 * The properties of a QR code (controlType 12) as a print layout gives them (ControlXmlReader).
 */
public class QrCodeSettings extends BasicControlSettings {

	private int backColor;
	private int barColor;
	private byte encoding;
	private byte configType;
	private boolean useByteArray;
	private int moduleSize;
	private byte corrLevel;
	private int rune;
	private int margin;
	private boolean procTilde;
	private boolean useStructApp;
	private int structAppCount;
	private int structAppIndex;
	private String fileId;
	private boolean readerInit;
	private boolean stretch;
	private String title;
	private String code;

	public int getBackColor() {
		return backColor;
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
	}

	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	public byte getEncoding() {
		return encoding;
	}

	public void setEncoding(byte encoding) {
		this.encoding = encoding;
	}

	public byte getConfigType() {
		return configType;
	}

	public void setConfigType(byte configType) {
		this.configType = configType;
	}

	public boolean isUseByteArray() {
		return useByteArray;
	}

	public void setUseByteArray(boolean useByteArray) {
		this.useByteArray = useByteArray;
	}

	public int getModuleSize() {
		return moduleSize;
	}

	public void setModuleSize(int moduleSize) {
		this.moduleSize = moduleSize;
	}

	public byte getCorrLevel() {
		return corrLevel;
	}

	public void setCorrLevel(byte corrLevel) {
		this.corrLevel = corrLevel;
	}

	public int getRune() {
		return rune;
	}

	public void setRune(int rune) {
		this.rune = rune;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public boolean isProcTilde() {
		return procTilde;
	}

	public void setProcTilde(boolean procTilde) {
		this.procTilde = procTilde;
	}

	public boolean isUseStructApp() {
		return useStructApp;
	}

	public void setUseStructApp(boolean useStructApp) {
		this.useStructApp = useStructApp;
	}

	public int getStructAppCount() {
		return structAppCount;
	}

	public void setStructAppCount(int structAppCount) {
		this.structAppCount = structAppCount;
	}

	public int getStructAppIndex() {
		return structAppIndex;
	}

	public void setStructAppIndex(int structAppIndex) {
		this.structAppIndex = structAppIndex;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public boolean isReaderInit() {
		return readerInit;
	}

	public void setReaderInit(boolean readerInit) {
		this.readerInit = readerInit;
	}

	public boolean isStretch() {
		return stretch;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
