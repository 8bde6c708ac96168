package unnamed;

import java.awt.geom.Rectangle2D;

/**
 * A control of a form template: a field, label, table or other element placed on a page, with the
 * type that tells which value it gets, its id (the key of that value), the categories it belongs
 * to and how it is edited.
 */
public class PrintControl implements Cloneable {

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

	/**
	 * Takes the properties the layout gives; the control's id is its name there, and its namespace
	 * that of the name ("WH" of "WH.SECURITIES"): a module makes values only for its own controls.
	 */
	public void applySettings(BasicControlSettings settings) {
		this.settings = settings;
		if (settings.getName() != null) {
			setId(settings.getName());
			if (namespaceOf(settings.getName()) != null) {
				setNamespace(namespaceOf(settings.getName()));
			}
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

	// ---- the printing of a control (ListingPrinter): its place on the page in points, its state

	/** Points per millimetre: the layout gives places in millimetres, the printing draws in points. */
	public static final float MM = 72f / 25.4f;

	private boolean enabled = true;
	private boolean printed = true;
	private boolean shown = true;
	private boolean floating;
	private boolean locked;
	/** The filter of a control the layout gives none: a rule without conditions, for every tax type. */
	private static final ValidationRule EVERY_DECLARATION = new ValidationRule();

	private ValidationRule filter = EVERY_DECLARATION;
	private LabelControl label;

	/** Whether the control takes part in printing at all (a disabled one prints nothing). */
	public boolean isEnabled() {
		return enabled;
	}

	/** Whether the control is printed (a listing switches the form's own controls off). */
	public boolean isPrintable() {
		return printed;
	}

	public void setPrinted(boolean printed) {
		this.printed = printed;
	}

	public void setVisible(boolean visible) {
		this.shown = visible;
	}

	/** A floating control keeps its place when the table it lies on is listed. */
	public boolean isFloating() {
		return floating;
	}

	/** A locked control is not moved or hidden by a listing. */
	public boolean isLocked() {
		return locked;
	}

	/** The rule that must hold for the declaration for the control to print. */
	public ValidationRule getFilter() {
		return filter;
	}

	/** The key of the value the control shows. */
	public String getKey() {
		return getId();
	}

	/** The label drawn for the control's value (a label value's text); the control itself without one. */
	public PrintControl getLabel() {
		if (label == null) {
			label = new LabelControl(context);
			label.setBounds(getBounds());
			label.setAlignment(getAlignment());
		}
		return label;
	}

	public Rectangle2D.Float getBounds() {
		return new Rectangle2D.Float(getX(), getY(), getWidth(), getHeight());
	}

	public void setBounds(Rectangle2D bounds) {
		setX((float) bounds.getX());
		setY((float) bounds.getY());
		setWidth((float) bounds.getWidth());
		setHeight((float) bounds.getHeight());
	}

	public float getX() {
		return settings.getX() * MM;
	}

	public float getY() {
		return settings.getY() * MM;
	}

	public float getWidth() {
		return settings.getWidth() * MM;
	}

	public float getHeight() {
		return settings.getHeight() * MM;
	}

	public float getRight() {
		return getX() + getWidth();
	}

	public void setX(float x) {
		settings.setX(x / MM);
	}

	public void setY(float y) {
		settings.setY(y / MM);
	}

	public void setWidth(float width) {
		settings.setWidth(width / MM);
	}

	public void setHeight(float height) {
		settings.setHeight(height / MM);
	}

	/** The height the control needs: its height in the layout, else one line of its font. */
	public float getPreferredHeight() {
		return getHeight() > 0 ? getHeight() : getStyleKey().getSize() * 1.2f;
	}

	/** Nothing is derived from the place of a control, so a changed place needs no new layout. */
	public void resetLayout() {
	}

	/** The font the control prints with: the layout's size and weight. */
	public StyleKey getStyleKey() {
		return new StyleKey(settings.getFontSize() > 0 ? settings.getFontSize() : StyleKey.DEFAULT_SIZE,
				settings.isBold());
	}

	/** A copy with its own place and settings, so a listing can move it. */
	@Override
	public Object clone() {
		try {
			PrintControl copy = (PrintControl) super.clone();
			copy.settings = settings.copy();
			copy.label = null;
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
