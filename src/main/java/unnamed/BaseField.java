package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every value a page module holds: its key, its type id (FieldText gives the types),
 * whether it is empty, its flags, its listeners and its stored form. Subclasses keep the value
 * itself and write and read it in writeData/readData, after the common part that write/read keep.
 */
public abstract class BaseField implements Cloneable {

	/** Value this one follows until it is detached; subclasses read it through hasParent(). */
	protected BaseField parent;
	protected boolean empty = true;

	private final byte typeId;
	private String autoId;
	private boolean generated;
	private boolean persistent = true;
	private boolean derived;
	private boolean pending;
	private boolean detached;
	private boolean displayValueEmpty = true;
	private boolean readOnly;
	private int state;
	private int alignment;
	private FieldSettings settings = new FieldSettings();
	private Map<Class<?>, Object> delegates = new HashMap<>();
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private FieldKey boundKey;
	private ValueModule module;
	private int categoryFlags;
	private boolean categoryVisible = true;
	private boolean enabled = true;
	private boolean hidden;
	private int rowIndex = -1;
	private BaseField sourceField;
	private boolean override;
	private PropertyChangeListener sourceListener = event -> showSource();
	private boolean mandatory;
	private boolean tabStop = true;
	private boolean exported;
	private boolean skipped;
	private boolean marked;
	private boolean changed;
	private boolean locked;
	private int usageCount;
	private String label = "";
	private String defaultFormat = "";
	private Object defaultValue;
	private BaseField linkSource;
	private boolean linkFollows;
	private java.util.List<BaseField> linkFollowers = new java.util.ArrayList<BaseField>();

	protected BaseField(byte typeId) {
		this(typeId, "");
	}

	protected BaseField(byte typeId, String autoId) {
		this.typeId = typeId;
		this.autoId = autoId;
	}

	protected BaseField(BaseField source) {
		this(source.typeId, source.autoId);
		copyBaseState(source);
	}

	/** The active flag of a value; the table and panel code switch it. */
	public static final class FieldSettings {
		private boolean active = true;

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}

	// ---- identity

	public String getKey() {
		return autoId;
	}

	/** The namespace of the key: the page the value belongs to. */
	public String getNamespace() {
		return PrintControl.namespaceOf(autoId);
	}

	public String getAutoId() {
		return autoId;
	}

	public void setAutoId(String autoId) {
		this.autoId = autoId;
	}

	public byte getTypeId() {
		return typeId;
	}

	public byte getType() {
		return typeId;
	}

	/** Remembers the field key this value was bound to by ValueModule.bindField. */
	public void bindField(FieldKey key) {
		this.boundKey = key;
	}

	public FieldKey getFieldKey() {
		return boundKey;
	}

	/** True when the field stands for the key (it was bound to it, or carries its key). */
	public boolean isField(FieldKey key) {
		return key != null && (key == boundKey || key.getKey().equals(getKey()));
	}

	public boolean supportsType(byte component) {
		return component == typeId;
	}

	// ---- value

	public abstract Object getValue();

	public abstract boolean setValue(Object value);

	/** Sets the value while loading, without the change handling of setValue. */
	public boolean loadValue(Object value) {
		return setValue(value);
	}

	/** Takes over a value of a replaced entry (ValueStore.mergeValue). */
	public void adoptValue(Object value) {
		loadValue(value);
	}

	public boolean isEmpty() {
		return empty;
	}

	public void clear() {
		reset(false);
	}

	public void reset(boolean fullClear) {
		boolean wasEmpty = empty;
		empty = true;
		clearDisplayValue();
		if (!wasEmpty) {
			// the values that follow this one are emptied too
			updateFollowers();
			fireStateChanged();
		}
	}

	public boolean isBooleanValue() {
		return false;
	}

	public void setChecked(boolean checked) {
		setValue(Boolean.valueOf(checked));
	}

	public String getText() {
		return FieldText.textOf(this);
	}

	/** The text as shown, such as in the placeholders of a message. */
	public String getDisplayText() {
		return getText();
	}

	/** The value as a number, 0 when empty or no number. */
	public double getAmount() {
		return FieldText.parseDouble(getText());
	}

	public boolean hasValue() {
		return !isEmpty();
	}

	public boolean isFilled() {
		return !isEmpty();
	}

	public void clearValue() {
		clear();
	}

	/** The name of the value within its module: the key after the namespace. */
	public String getName() {
		String key = getKey();
		int dot = key == null ? -1 : key.indexOf('.');
		return dot < 0 ? key : key.substring(dot + 1);
	}

	public BaseField copy() {
		return (BaseField) clone();
	}

	// ---- default value

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** True while the value is empty and a default is set, so the default stands for it. */
	public boolean isDefaulted() {
		return defaultValue != null && isEmpty();
	}

	public void applyDefault() {
		if (defaultValue != null)
			setValue(defaultValue);
	}

	// ---- changes

	/** Takes the current value as the one saved: it no longer counts as changed. */
	public void commit() {
		changed = false;
	}

	public void resetChanges() {
		changed = false;
	}

	public boolean isChanged() {
		return changed;
	}

	public void refreshState() {
		fireStateChanged();
	}

	// ---- display value

	protected boolean usesDisplayValue() {
		return false;
	}

	public Object getDisplayValue() {
		return getValue();
	}

	public void setDisplayValue(Object value) {
	}

	public boolean isDisplayValueEmpty() {
		return displayValueEmpty;
	}

	protected void setDisplayValueEmpty(boolean displayValueEmpty) {
		this.displayValueEmpty = displayValueEmpty;
	}

	protected void clearDisplayValue() {
		displayValueEmpty = true;
	}

	// ---- parent link

	public boolean hasParent() {
		return parent != null && !detached;
	}

	public BaseField getParentValue() {
		return parent;
	}

	/** Ties this value to the module that holds it (ValueModule.attachListeners). */
	public void attach(ValueModule module) {
		this.module = module;
	}

	public ValueModule getModule() {
		return module;
	}

	public boolean isDetached() {
		return detached;
	}

	public void detach() {
		detached = true;
	}

	// ---- links to other values

	/**
	 * Links this value to a source: while the link follows, this value takes over the source's
	 * value now and each new value of it (a field that follows a computed one). A figure read back
	 * as typed over it (override) stays until the source takes a new value.
	 */
	public boolean linkTo(BaseField source, boolean follow) {
		unlink();
		linkSource = source;
		linkFollows = follow;
		source.linkFollowers.add(this);
		if (follow && !override)
			setValue(source.getValue());
		return true;
	}

	public boolean linkTo(BaseField source) {
		return linkTo(source, true);
	}

	/** Makes the target follow this value. */
	public void link(BaseField target) {
		target.linkTo(this, true);
	}

	/** Ends the link of this value to its source, and what was typed over it counts no more. */
	public void unlink() {
		if (linkSource != null) {
			linkSource.linkFollowers.remove(this);
			override = override && isConnected();
		}
		linkSource = null;
	}

	public boolean isLinked() {
		return linkSource != null;
	}

	// ---- flags

	public boolean isGenerated() {
		return generated;
	}

	public void markGenerated(boolean generated) {
		this.generated = generated;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public boolean isDerived() {
		return derived;
	}

	public void setDerived(boolean derived) {
		this.derived = derived;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public FieldSettings getSettings() {
		return settings;
	}

	public boolean isActive() {
		return settings.isActive();
	}

	public void setActive(boolean active) {
		settings.setActive(active);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public byte getMode() {
		return 0;
	}

	public boolean hasMode() {
		return getMode() != 0;
	}

	public int getCategoryFlags() {
		return categoryFlags;
	}

	public void setCategoryFlags(int categoryFlags) {
		this.categoryFlags = categoryFlags;
	}

	/** Applies what the category does to its values: read-only or not. */
	public void applyCategory(CategoryInfo info) {
		setReadOnly(info.isReadOnly());
	}

	public boolean isCategoryVisible() {
		return categoryVisible;
	}

	public void setCategoryVisible(boolean categoryVisible) {
		this.categoryVisible = categoryVisible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			fireStateChanged();
		}
	}

	/** Disabled by its binding; a passive change tells no listener. */
	public boolean isDisabled() {
		return !enabled;
	}

	public void setDisabled(boolean disabled, boolean passive) {
		if (passive)
			enabled = !disabled;
		else
			setEnabled(!disabled);
	}

	/** Hidden from the page by its binding; notify tells the listeners. */
	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden, boolean notify) {
		this.hidden = hidden;
		if (notify)
			fireStateChanged();
	}

	public void setVisible(boolean visible) {
		setHidden(!visible, true);
	}

	public void setEditable(boolean editable) {
		setReadOnly(!editable);
	}

	// ---- connected source: a computed value the field shows until it is typed over

	public boolean isConnected() {
		return sourceField != null;
	}

	/**
	 * From now on the field shows the value of the source, which the calculation writes, unless
	 * the field is overridden. The value is taken over as loaded, so it is not reported back to
	 * the data model as typed; listeners hear of a state change.
	 */
	public void connectSource(BaseField source) {
		disconnect();
		sourceField = source;
		source.addPropertyChangeListener(sourceListener);
		showSource();
	}

	public BaseField getSourceField() {
		return sourceField;
	}

	public void disconnect() {
		if (sourceField != null) {
			sourceField.removePropertyChangeListener(sourceListener);
			sourceField = null;
		}
	}

	/** True when the user typed over the computed value. */
	public boolean hasOverride() {
		return override;
	}

	public void setOverride() {
		override = true;
		fireStateChanged();
	}

	/** Drops the typed value; the field shows the computed one again. */
	public void clearOverride() {
		override = false;
		showSource();
	}

	private void showSource() {
		if (sourceField != null && !override)
			loadValue(sourceField.getValue());
		fireStateChanged();
	}

	/** Tells the listeners that the field's state changed. */
	public void fireChange() {
		fireStateChanged();
	}

	/** The path of the field: its key. */
	public String getPath() {
		return getKey();
	}

	/** The row of a table cell; -1 outside a table. */
	public int getRowIndex() {
		return rowIndex;
	}

	void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isTabStop() {
		return tabStop;
	}

	public void setTabStop(boolean tabStop) {
		this.tabStop = tabStop;
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean exported) {
		this.exported = exported;
	}

	public boolean isSkipped() {
		return skipped;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** How many modules list this value, such as an attachment, as theirs. */
	public int getUsageCount() {
		return usageCount;
	}

	public void setUsageCount(int usageCount) {
		this.usageCount = usageCount;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDefaultFormat() {
		return defaultFormat;
	}

	public void setDefaultFormat(String defaultFormat) {
		this.defaultFormat = defaultFormat;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/** True when both are of the same class and type, so one can stand for the other. */
	public boolean matches(BaseField other) {
		return other != null && other.getClass() == getClass() && other.typeId == typeId;
	}

	// ---- delegates

	public <T> T getDelegate(Class<T> type) {
		return type.cast(delegates.get(type));
	}

	public <T> void setDelegate(Class<T> type, T delegate) {
		delegates.put(type, delegate);
	}

	// ---- copies

	@Override
	public Object clone() {
		try {
			BaseField copy = (BaseField) super.clone();
			// a copy follows nothing and is followed by nothing
			copy.linkSource = null;
			copy.linkFollowers = new java.util.ArrayList<BaseField>();
			copy.sourceField = null;
			copy.sourceListener = event -> copy.showSource();
			copy.changes = new PropertyChangeSupport(copy);
			copy.settings = new FieldSettings();
			copy.settings.setActive(settings.isActive());
			copy.delegates = new HashMap<>(delegates);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public BaseField createEmptyCopy() {
		BaseField copy = (BaseField) clone();
		copy.clear();
		return copy;
	}

	/**
	 * Copies the state this class keeps; subclasses copy theirs in copyState. The copy
	 * constructor calls only this, as a subclass has not set up its own state yet.
	 */
	protected void copyState(BaseField field) {
		copyBaseState(field);
	}

	private void copyBaseState(BaseField field) {
		empty = field.empty;
		generated = field.generated;
		persistent = field.persistent;
		derived = field.derived;
		state = field.state;
		alignment = field.alignment;
		readOnly = field.readOnly;
		settings.setActive(field.settings.isActive());
		displayValueEmpty = field.displayValueEmpty;
	}

	public void assignFrom(BaseField field) {
		copyState(field);
	}

	// ---- change events

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	/** The same as addPropertyChangeListener; the pages and bindings call it so. */
	public void addListener(PropertyChangeListener listener) {
		addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		removePropertyChangeListener(listener);
	}

	public PropertyChangeListener[] getPropertyChangeListeners() {
		return changes.getPropertyChangeListeners();
	}

	protected void fireValueChanged(Object oldValue, Object newValue) {
		changed = true;
		updateFollowers();
		changes.firePropertyChange("value", oldValue, newValue);
	}

	private void updateFollowers() {
		for (BaseField follower : new java.util.ArrayList<BaseField>(linkFollowers))
			if (follower.linkFollows) {
				// a figure typed over the follower gives way to the new value
				follower.override = follower.override && follower.isConnected();
				follower.setValue(getValue());
			}
	}

	/** Records a change made while loading: the value is kept without change events. */
	protected boolean applyValueChange(Object oldValue, Object newValue) {
		boolean differs = oldValue == null ? newValue != null : !oldValue.equals(newValue);
		if (differs)
			changed = true;
		return differs;
	}

	public void fireStateChanged() {
		changes.firePropertyChange("state", null, Integer.valueOf(state));
	}

	public void dispose() {
		unlink();
		disconnect();
		for (PropertyChangeListener l : changes.getPropertyChangeListeners())
			changes.removePropertyChangeListener(l);
		delegates.clear();
	}

	// ---- stored form

	/**
	 * Writes the common part (key, flags, state, typed over), then the value through writeData.
	 * ValueStore writes the key and type id before it; read restores the same fields in the same
	 * order.
	 */
	public void write(DataOutputStream out) throws IOException {
		out.writeUTF(autoId == null ? "" : autoId);
		out.writeBoolean(empty);
		out.writeBoolean(displayValueEmpty);
		out.writeBoolean(generated);
		out.writeBoolean(derived);
		out.writeBoolean(exported);
		out.writeBoolean(settings.isActive());
		out.writeInt(state);
		out.writeBoolean(override);
		writeData(out);
	}

	public void read(DataInputStream in) throws IOException {
		autoId = in.readUTF();
		empty = in.readBoolean();
		displayValueEmpty = in.readBoolean();
		generated = in.readBoolean();
		derived = in.readBoolean();
		exported = in.readBoolean();
		settings.setActive(in.readBoolean());
		state = in.readInt();
		override = in.readBoolean();
		readData(in);
	}

	protected abstract void writeData(DataOutputStream out) throws IOException;

	protected abstract void readData(DataInputStream in) throws IOException;

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + autoId + "=" + getValue() + "]";
	}

	/** The securities state shown on the field: from the course list, entered by hand, or none. */
	private SecurityType securityType;

	private boolean securityFlagged;

	private String securityDescription;

	public SecurityType getSecurityType() {
		return securityType;
	}

	public void setSecurityType(SecurityType securityType) {
		this.securityType = securityType;
	}

	public boolean isSecurityFlagged() {
		return securityFlagged;
	}

	public void setSecurityFlagged(boolean securityFlagged) {
		this.securityFlagged = securityFlagged;
	}

	/** The tooltip text of a flagged field. */
	public String getSecurityDescription() {
		return securityDescription;
	}

	public void setSecurityDescription(String securityDescription) {
		this.securityDescription = securityDescription;
	}

	/** The element index of the field: its row in a table. */
	public int getIndex() {
		return getRowIndex();
	}

	/** Makes the field editable or read-only; unless quiet, its view is told of the new state. */
	public void setEditable(boolean editable, boolean quiet) {
		setReadOnly(!editable);
		if (!quiet)
			fireStateChanged();
	}

	/** Sets the value from its text; fields with their own parsing override it. */
	public boolean setText(String text) {
		return setValue(text);
	}

	public boolean setNumber(Number number) {
		return setValue(number);
	}

	/** Hides the field from its page, or shows it again, and tells the listeners. */
	public void setHidden(boolean hidden) {
		setHidden(hidden, true);
	}

	/** True when a default value is set. */
	public boolean hasDefault() {
		return defaultValue != null;
	}

	public void clearDefault() {
		defaultValue = null;
	}

	// ---- the printing of a value (ListingPrinter)

	/** True when the value has no text to print. */
	public boolean isBlank() {
		String text = getDisplayText();
		return text == null || text.trim().isEmpty();
	}

	/** True when the value's text runs over more than one line. */
	public boolean isOverflowing() {
		String text = getDisplayText();
		return text != null && text.indexOf('\n') >= 0;
	}

	/** The text a barcode control prints of the value. */
	public String getBarValue() {
		return getDisplayText();
	}

	// ---- as an EditableCell (DoubleValue, DateValueTarget): the typed-over state of a computed value

	public void setOverridden(boolean overridden) {
		if (overridden)
			setOverride();
		else
			clearOverride();
	}

	public boolean isOverridden() {
		return hasOverride();
	}

	/** Drops the typed value: the field shows its computed value again. */
	public void rollback() {
		clearOverride();
	}

	public boolean isClearable() {
		return !isReadOnly();
	}

	/** Whether the field is computed from another value (its connected source). */
	public boolean isBound() {
		return isConnected();
	}

	public boolean isCommittable() {
		return !isReadOnly();
	}
}
