package unnamed;

/**
 * A control of a form template: a field, label, table or other element placed on a page, with the
 * type that tells which value it gets, its id (the key of that value), the categories it belongs
 * to and how it is edited. First version written by part forms for ValueModule; part print fills
 * it with what the printing needs.
 */
public class PrintControl {

	private String id = "";
	private String namespace = "";
	private byte type;
	private int categoryFlags;
	private boolean defaultChecked;
	private Object defaultValue;
	private int alignment;
	private boolean tabStop = true;
	private boolean keepsValue;
	private boolean editable = true;
	/** The layout the control was read into (ControlXmlReader); null for a control made in code. */
	private ControlContainer context;
	private BasicControlSettings settings = new BasicControlSettings();
	private final java.util.List<PrintControl> childControls = new java.util.ArrayList<PrintControl>();

	public PrintControl() {
	}

	protected PrintControl(byte type) {
		this.type = type;
	}

	protected PrintControl(byte type, ControlContainer context) {
		this.type = type;
		this.context = context;
	}

	public ControlContainer getContext() {
		return context;
	}

	/** Takes the properties the layout gives; the control's id is its name there. */
	public void applySettings(BasicControlSettings settings) {
		this.settings = settings;
		if (settings.getName() != null) {
			setId(settings.getName());
		}
	}

	public BasicControlSettings getSettings() {
		return settings;
	}

	public void addChildControl(PrintControl control) {
		childControls.add(control);
	}

	/** The namespace of a key: the part before the first dot, or null without one. */
	public static String namespaceOf(String key) {
		if (key == null)
			return null;
		int dot = key.indexOf('.');
		return dot < 0 ? null : key.substring(0, dot);
	}

	/** The key of a name in a namespace: "namespace.name". */
	public static String qualify(String namespace, String key) {
		return ValueStore.joinKey(namespace, key);
	}

	public static String fieldId(String namespace, String name) {
		return qualify(namespace, name);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public int getCategoryFlags() {
		return categoryFlags;
	}

	public void setCategoryFlags(int categoryFlags) {
		this.categoryFlags = categoryFlags;
	}

	public boolean isDefaultChecked() {
		return defaultChecked;
	}

	public void setDefaultChecked(boolean defaultChecked) {
		this.defaultChecked = defaultChecked;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public boolean isTabStop() {
		return tabStop;
	}

	public void setTabStop(boolean tabStop) {
		this.tabStop = tabStop;
	}

	public boolean keepsValue() {
		return keepsValue;
	}

	public void setKeepsValue(boolean keepsValue) {
		this.keepsValue = keepsValue;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
