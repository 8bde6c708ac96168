package unnamed;

import com.beltavia.app.tool.Disposable;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.KeyMap;
import com.beltavia.app.tool.ModuleException;
import com.beltavia.app.tool.TableBindingException;
import com.beltavia.app.tool.TableKeyException;
import com.beltavia.app.tool.UniqueId;
import com.beltavia.dm.core.PropertyFactory;
import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;

import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ValueModule implements ValueOwner {

    private static final Logger LOG = Logger.getLogger(ValueModule.class.getName());

    /**
     * Owner of this module.
     */
    private AbstractTaxData owner;

    /**
     * Module type flag, kept boxed; the copy constructor sets it after reading the source's
     * values, and setKind replaces the box.
     */
    private Byte kind = new Byte((byte) 0);

    /**
     * Map with all values of this module.
     */
    private ValueStore valueMap = new ValueStore();

    /**
     * Alias keys and values (actual keys).
     */
    private KeyMap<String> keyAliases = new KeyMap<>();

    /**
     * Created on first use by getTableImporter or getCellRefresher and then reused;
     * getTableImporter resets it on every call, getCellRefresher does not.
     */
    private TableImporter cellRefresher = null;
    /**
     * Created by createImporter on the first getLinkedImporter call and reused afterwards;
     * getLinkedRefresher returns null until that first call.
     */
    private ValueImporter linkedRefresher = null;

    /**
     * One generated value per key: addGeneratedValue releases the holder it replaces, and
     * disposeGeneratedValues releases all of them and drops the map.
     */
    private Map<String, GeneratedValue> generatedValues = new HashMap<>();
    /**
     * Formula definitions of this module, kept without duplicates by equals; filled by
     * bindFieldControl and readState, written by writeState and bound in bindValues.
     */
    private List<FormulaSpec> formulaSpecs = new ArrayList<>();

    /**
     * These three lists hold LabeledValue strings, each naming a plain value or a table column,
     * and dispatch fills them: ST events go to pendingKeys, EG events to exportedKeys and BS
     * events to linkedKeys. Each list is locked on itself while it is copied or extended.
     */
    private List<String> pendingKeys = new ArrayList<>();
    private List<String> exportedKeys = new ArrayList<>();
    private List<String> linkedKeys = new ArrayList<>();
    /**
     * Maps a category number to the LabeledValue strings that bindTableCells files under it
     * through addEntryFor; initDialog and updateCategoryVisibility walk every one of these lists.
     */
    private Map<Integer, List<String>> categoryLists = new HashMap<>();

    /**
     * Maps a value key to its table descriptor. registerTable and readState fill it and
     * removeValue empties it per key. writeState casts each entry to ExtendedReportData, and
     * prepareValues hands entries to loaded tables that lack a descriptor.
     */
    private Map tableMap = new HashMap<>();
    /**
     * Changed through setLocked, which also calls updateFieldStates.
     */
    private boolean locked = false;

    /**
     * Consistency cases the owner accepted through addConsistencyCase; runPostProcessing withdraws
     * them from the owner and empties the list.
     */
    private List postProcessList = new ArrayList<>();

    /**
     * Attachment names without duplicates; adding or removing a name raises or lowers the usage
     * count of the value the attachment points at.
     */
    private List<String> attachments = new ArrayList<>();

    /**
     * A second store, apart from the page values, saved in the state block; getRawValue
     * upper-cases the key before the lookup, while addRawValue stores under the key as given.
     */
    private ValueStore headerValues = new ValueStore();

    /**
     * Its checked state is what isStatusRelevant and isActive report, and it gates refreshes,
     * saves and the computed flag.
     */
    private BooleanCell statusData = new BooleanCell("StatusOutputRelevantData");

    /**
     * Built by initDialog; hasDialog tests it and dispose disposes it.
     */
    private Configurator dialogHandler;

    /**
     * A fresh UniqueId for each new module. The copy constructor and importFrom take the source's
     * id, readState overwrites it with the stored one, and resetInstanceId draws a new one.
     */
    private String instanceId;
    /**
     * When set, getChoiceValue swaps a replacement table that the builder marks as new into the
     * store, after addTableSection has seen the old and the new table.
     */
    private boolean autoSave = false;

    /**
     * Disposable objects associated with this module.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Raw flag behind isComputed, which may report a different result; setComputed writes it.
     */
    private boolean computed;
    private Disposable dataListener;
    /**
     * Modules linked both ways through linkModule; updateValueState spreads the computed flag over
     * them.
     */
    private List<ValueModule> children = new ArrayList<>();

    /**
     * Built on the first getRules call.
     */
    private List<Rule> rules;

    private boolean frozen;
    private boolean dirty;
    private boolean loaded;
    private boolean modified;
    private boolean importFlag;

    /**
     * Starts with an empty value store and a fresh instance id; values come later from the form
     * definition, from a stream or from on-demand creation.
     */
    protected ValueModule(AbstractTaxData owner, byte kind) {
        this.owner = owner;
        this.kind = new Byte(kind);
        instanceId = new UniqueId().toString();
    }

    /**
     * Clone.
     *
     * @param source
     */
    protected ValueModule(ValueModule source) {
        // Copies through serialization rather than by sharing the source's store: the source's
        // values are written to a byte buffer and read back into this module. Only the value store
        // travels this way, not the state block, so aliases, formulas, category lists and table
        // descriptors start empty. Kind and lock are set after the read, and an IOException is
        // logged and leaves whatever was read.
        ByteArrayOutputStream bos;
        try {
            owner = source.getOwner();
            // the same instanceId
            instanceId = source.getInstanceId();
            bos = new ByteArrayOutputStream();
            source.writeTo(new DataOutputStream(bos));
            // The field initializers have already run at this point, so readFrom finds an empty
            // store to load into.
            readFrom(new DataInputStream(new ByteArrayInputStream(bos.toByteArray())));
            setKind(source.getKind().byteValue());
            setLocked(source.isLocked());
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "unexpected", ex);
        } finally {
            bos = null;
        }
    }

    /**
     * Returns namespace for value registry.
     *
     * @return
     */
    protected String valueNamespace() {
        // Chapter that resolveText and textKeyOf use for text keys; by default the module
        // namespace, so "==caption" resolves through "<namespace>.caption.text".
        return getNamespace();
    }

    /**
     * Master-data fields are bound before the links between fields are set up; prepareValues
     * passes initial as true for a module not read from a file, and the base ignores the flag.
     */
    public void setup(boolean initial) {
        bindOwnerFields();
        initLinks();
    }

    /**
     * Returns the namespace of this module's values: the name of its form group, the part of
     * every value key before the dot.
     */
    public abstract String getNamespace();

    @Override
    public void onUpdate() {
    }

    /**
     * Hands onLockedChanged the opposite of the current lock state as the previous state, which
     * matches a call made right after the lock flipped.
     */
    @Override
    public final void refreshLocked() {
        onLockedChanged(!isLocked());
    }

    /**
     * Initializes the dialog handler and the tables of this module.
     */
    public void initDialog() {
        // A new Configurator is built and initialized on each call.
        dialogHandler = new Configurator(this);
        dialogHandler.init();

        // Tables built through getChoiceValue already carry handlers and are skipped through the
        // flag that registerTableHandlers sets, so calling initDialog again does not give any
        // table a second TableHandler.
        for (final TableModel table : valueMap.getValueList()) {
            if (!table.isHandlersRegistered()) {
                registerTableHandlers(table);
            }
        }

        // Enables or disables the values of every category list against the owner's current flags.
        for (final List category : categoryLists.values()) {
            applyVisibility(category, getOwner().getFlags());
        }
    }

    public final boolean hasDialog() {
        return dialogHandler != null;
    }

    public boolean isEditable() {
        return !isLocked();
    }

    public void onLockedChanged(boolean previous) {
    }

    public void onClose() {
    }

    public void onFocus() {
    }

    public void onPrepare() {
    }

    /**
     * Returns writer for creating the data object for produced barcode.
     * If no barcode needs to be produced return NULL.
     *
     * @return
     */
    public BarcodeWriter createBarcodeWriter() {
        // Default for modules without a barcode; getBarcodeContent throws when this returns null.
        return null;
    }

    /**
     * Returns barcode data to be printed out on paper.
     *
     * @return
     */
    public String getBarcodeContent() {
        // Builds a fresh writer on each call and returns its data; a module whose writer is null
        // throws instead of returning empty content.
        BarcodeWriter writer = createBarcodeWriter();
        if (writer != null) {
            return writer.getData();
        } else {
            throw new NoKurslisteModeException("getBarcodeDataWriter() returned null for module: " + this);
        }
    }

    /**
     * Disposes resources used by this module.
     */
    @Override
    public void dispose() {
        // Post-processing runs first because it withdraws consistency cases from the owner, and
        // the owner reference is cleared at the end.
        runPostProcessing();
        // Generated values are released before the other disposables.
        disposeGeneratedValues();
        if (disposables != null) {
            for (final Disposable disposable : disposables) {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }

        if (dataListener != null) {
            dataListener.dispose();
            dataListener = null;
        }

        if (dialogHandler != null) {
            dialogHandler.dispose();
            dialogHandler = null;
        }

        // From here on the collections and the owner are dropped; getValues checks the store for
        // null and returns an empty set after dispose, but most other members use these fields
        // directly.
        children.clear();
        children = null;
        keyAliases.clear();
        keyAliases = null;
        valueMap.clearValues();
        valueMap = null;
        owner = null;
    }

    /**
     * Returns list of values originally introduced by this module.
     * @return
     */
    public Collection<BaseField> getValues() {
        // Read-only view of the live store, so it reflects later additions; readFrom, getEntries
        // and collectValues copy it before the store can change under them.
        return valueMap != null
                ? Collections.unmodifiableCollection(valueMap.getValues())
                : Collections.emptySet();
    }

    /**
     * Unlike getValues, this iterates over the store's own collection, without the read-only
     * wrapper.
     */
    protected Iterator valueIterator() {
        return valueMap.getValues().iterator();
    }

    /**
     * Returns module type flag.
     *
     * @return
     */
    public Byte getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = new Byte(kind);
    }

    /**
     * Returns data owner.
     *
     * @return
     */
    public AbstractTaxData getOwner() {
        return owner;
    }

    /**
     * Delegates to the store's own test for the binder's value.
     */
    public boolean hasFieldValue(FieldKey field) {
        return valueMap.hasValueFor(field);
    }

    /**
     * Returns true if there is a value for specified key.
     *
     * @param key
     * @return
     */
    public boolean hasValue(String key) {
        // Tests the exact key in the store; aliases are not consulted and nothing is created.
        return valueMap.hasValue(key);
    }

    /**
     * hasValue is tested first, so getValueByKey, which would create a missing value, only fetches
     * here.
     */
    public boolean isTable(String key) {
        if (hasValue(key) && getValueByKey(key) instanceof TableModel) {
            return true;
        }
        return false;
    }

    /**
     * Returns value for given key.
     * Creates a value if it doesn't exist.
     *
     * @param key
     * @return
     */
    public final BaseField getOrCreateValue(String key, byte type) {
        // Looks up the key and, when it is missing and the owner is not restoring, makes a default
        // value of the requested type, marks it generated, stores it and maps the key to it as an
        // alias. While the owner restores, a missing key yields null, and so does a type that
        // FieldText cannot create. Example: getNumberByKey on an empty store creates a value of
        // type 2 under the key and returns it; a second call finds and returns that same value.
        BaseField value = null;
        // The namespace check only logs, and it runs only with an application instance whose
        // namespace checking is on.
        if (!AppConfig.isNoInstance() && AppContext.getInstance().isNamespaceCheck()) {
            checkNamespace(key);
        }
        if (valueMap != null) {
            value = valueMap.getValue(key);
        }
        // The owner is read here, so the module must not have been disposed.
        if (value == null && !getOwner().isRestoring()) {
            // Tables are not made on demand: type 6 is what getTableByKey requests, and a table
            // must come from the form definition or from a stream before it is asked for.
            if (type == 6) {
                throw new TableKeyException(key, toString(), "Key for table '" + key + "'"
                        + " does not exist in value map, and tables may not be generated before form definition reading."
                        + " You are probably writing a handler based on a generated table - sorry, but this is not (yet) supported");
            }
            // create a default value
            value = FieldText.createValue(type, key);
            if (value != null) {
                value.markGenerated(true);
                // The alias is added after the value is stored because addAlias refuses targets
                // the store lacks; a key from another namespace gets the value but no alias.
                putValue(key, value);
                addAlias(key, value.getKey());
            } else {
                LOG.log(Level.WARNING, "Unable to create value. key: '" + key + "', type: '" + type + "'");
            }
        }
        return value;
    }

    /**
     * Logs warning if namespace is not correct.
     * @param key
     */
    private void checkNamespace(String key) {
        // Compares the module namespace with the key's namespace, ignoring case, and only writes
        // warnings; any Throwable is logged, so the check does not stop a lookup.
        try {
            String namespace = getNamespace();
            if (namespace != null) {
                String namespace2 = PrintControl.namespaceOf(key);
                if (namespace2 != null) {
                    if (!namespace.equalsIgnoreCase(namespace2)) {
                        LOG.log(Level.WARNING, "namespace of requested value '" + key + "' does not match this module: " + this);
                    }
                } else {
                    LOG.log(Level.WARNING, "value namespace is null. value name: '" + key + "', module: " + this);
                }
            } else {
                LOG.log(Level.WARNING, "module namespace is null. value name: '" + key + "', module: " + this);
            }
        } catch (Throwable ex) {
            LOG.log(Level.WARNING, "checkNamespace failed: " + ex);
        }
    }

    /**
     * Returns value for specified field.
     * Creates it and stores in the map if it still does not exist for this module.
     *
     * @param dataBinder
     * @return
     */
    public final BaseField bindField(FieldKey dataBinder) {
        // Gets or creates the value for the binder's key and type, then lets the value attach the
        // binder.
        BaseField field = getOrCreateValue(dataBinder.getKey(), dataBinder.getType());
        field.bindField(dataBinder);
        return field;
    }

    /**
     * Each typed overload casts the value to the class its binder drives; if the key already holds
     * a value of another class, the cast throws ClassCastException instead of converting.
     */
    public final ComboField bindField(InputField binder) {
        ComboField field = (ComboField) getOrCreateValue(binder.getKey(), binder.getType());
        field.bindField(binder);
        return field;
    }

    public final ChoiceField bindField(LabelField binder) {
        ChoiceField field = (ChoiceField) getOrCreateValue(binder.getKey(), binder.getType());
        field.bindField(binder);
        return field;
    }

    public final BooleanCell bindField(CheckboxField binder) {
        BooleanCell field = (BooleanCell) getOrCreateValue(binder.getKey(), binder.getType());
        field.bindField(binder);
        return field;
    }

    public final DateCell bindField(DateFieldKey binder) {
        DateCell field = (DateCell) getOrCreateValue(binder.getKey(), binder.getType());
        field.bindField(binder);
        return field;
    }

    public final DoubleValue bindField(TextField binder) {
        DoubleValue field = (DoubleValue) getOrCreateValue(binder.getKey(), binder.getType());
        field.bindField(binder);
        return field;
    }

    public final DateValueTarget bindField(DateRangeBinder binder) {
        DateValueTarget field = (DateValueTarget) getOrCreateValue(binder.getKey(), binder.getType());
        field.bindField(binder);
        return field;
    }

    public final ChoiceValue bindField(ChoiceValueBinder binder) {
        ChoiceValue field = (ChoiceValue) getOrCreateValue(binder.getKey(), binder.getType());
        field.bindField(binder);
        return field;
    }

    /**
     * Returns table value for specified binder.
     * Creates it and stores in the map if does not exist for this module.
     *
     * @param binder
     * @return
     */
    public final TableModel bindField(TableField binder) {
        // With a missing key and the table type, getOrCreateValue throws TableKeyException, so a
        // table can only be bound after it has been built.
        TableModel table = (TableModel) getOrCreateValue(binder.getKey(), binder.getType());
        table.bindField(binder);
        return table;
    }

    /**
     * Returns the value stored under the key, or null; nothing is created.
     */
    public BaseField getValue(String key) {
        // Plain store lookup: no alias, no creation.
        return valueMap.getValue(key);
    }

    /**
     * Returns the value stored under the key if it has the given type, or null; nothing is
     * created.
     */
    public BaseField getValueByName(String key, byte type) {
        BaseField value = getValue(key);
        return value != null && value.getType() == type ? value : null;
    }

    /**
     * Creates a missing value with type 12, so this is not a pure lookup; isTable and resolveValue
     * test hasValue first to avoid creating anything.
     */
    public final BaseField getValueByKey(String id) {
        return getOrCreateValue(id, (byte) 12);
    }

    /**
     * Typed getters pass their type code to getOrCreateValue and cast the result; a value already
     * stored under the key with another class makes the cast fail.
     */
    public final ComboField getComboByKey(String id) {
        return (ComboField) getOrCreateValue(id, (byte) 3);
    }

    public final ComboField getListByKey(String id) {
        return (ComboField) getOrCreateValue(id, (byte) 8);
    }

    public final ChoiceField getChoiceByKey(String id) {
        return (ChoiceField) getOrCreateValue(id, (byte) 9);
    }

    public final BooleanCell getCheckboxByKey(String id) {
        return (BooleanCell) getOrCreateValue(id, (byte) 4);
    }

    public final DateCell getDateByKey(String id) {
        return (DateCell) getOrCreateValue(id, (byte) 5);
    }

    public final DoubleValue getNumberByKey(String id) {
        return (DoubleValue) getOrCreateValue(id, (byte) 2);
    }

    public final DateValueTarget getDateRangeByKey(String id) {
        return (DateValueTarget) getOrCreateValue(id, (byte) 1);
    }

    /**
     * Returns table value for specified key.
     * The value is created if it does not exist for this module.
     *
     * @param id
     * @return
     */
    public final TableModel getTableByKey(String id) {
        // A missing table key throws TableKeyException unless the owner is restoring, in which
        // case null comes back.
        return (TableModel) getOrCreateValue(id, (byte) 6);
    }

    /**
     * Key of the hidden companion of a column value, e.g. "T.amount" gives "T.amount_calc";
     * applyTableSpec creates these companions and bindTableFormulas links the column values to
     * them.
     */
    final public String calcKey(String columnKey) {
        return columnKey + "_calc";
    }

    /**
     * Store write used by value creation, table building and replacement.
     */
    private void putValue(String key, BaseField value) {
        valueMap.putValue(key, value);
    }

    /**
     * Drops the table descriptor too, so a table that is removed and stored again has to be
     * registered anew; the alias pointing at the key stays until removeAlias.
     */
    protected void removeValue(String key) {
        valueMap.removeValue(key);
        if (tableMap != null) {
            tableMap.remove(key);
        }
    }

    /**
     * Returns table model with parameters defined in the builder.
     *
     * @param builder
     * @return
     */
    protected final TableModel createTable(TableBuilder builder) {
        // finish is called before the builder is asked whether its table is new or already exists.
        builder.finish();
        // A new table replaces the stored one, and removeValue runs first so the old descriptor
        // leaves tableMap as well. A table that the builder marks neither new nor existing is
        // stored as it is, and an existing one is left in place.
        if (builder.isNew()) {
            removeValue(builder.getName());
            putValue(builder.getName(), builder.getTable());
        } else if (!builder.isExisting()) {
            putValue(builder.getName(), builder.getTable());
        }
        // Only a table that did not already exist gets its label key as an alias to its name; an
        // existing table keeps the alias it has.
        if (!builder.isExisting()) {
            addAlias(builder.getLabelKey(), builder.getName());
        }
        // Column values are recreated unless the builder is fixed; registerTable runs after
        // complete, so the descriptor it stores is the completed one.
        applyTableSpec(builder, !builder.isFixed());
        builder.complete();
        TableModel table = builder.getTable();
        registerTable(table);
        return table;
    }

    /**
     * Creates the plain values for each non-empty column id of the builder: the column value
     * itself (recreated when reset, otherwise only when missing), the optional label and tooltip
     * values, and the "_calc" companion, all marked generated. Example: ids {"T.a", null, ""} with
     * reset false and "T.a" present: null and "" are skipped, "T.a" is kept, and "T.a_calc" is
     * created again.
     */
    private void applyTableSpec(TableBuilder builder, boolean reset) {
        String[] ids = builder.getIds();
        String[] keys = builder.getLabelKeys();
        String[] tooltips = builder.getTooltipKeys();
        boolean singleRow = builder.getTable().isSingleRowTable();
        for (int i = 0; i < ids.length; i = i + 1) {
            String id = ids[i];
            if (id != null && id.length() > 0) {
                boolean addValue = reset || !hasValue(id);
                String originalKey = calcKey(id);
                if (addValue) {
                    addPlainValue(id);
                    getValueByKey(id).markGenerated(true);
                    // In a single-row table the fresh column value drops its change tracking at
                    // once.
                    if (singleRow) {
                        getValueByKey(id).resetChanges();
                    }
                    // Labels and tooltips are created only together with their column value, so a
                    // kept column value also keeps its old label and tooltip values.
                    if (builder.hasLabels()) {
                        String labelKey = keys[i];
                        if (StringUtils.hasText(labelKey)) {
                            addPlainValue(labelKey);
                            getValueByKey(labelKey).markGenerated(true);
                        }
                        String tooltipKey = tooltips[i];
                        if (StringUtils.hasText(tooltipKey)) {
                            addPlainValue(tooltipKey);
                            getValueByKey(tooltipKey).markGenerated(true);
                        }
                    }
                }
                // The companion is created on every pass, reset or not, and replaces any value
                // stored under that key.
                addPlainValue(originalKey);
                getValueByKey(originalKey).markGenerated(true);
            }
        }
    }

    /**
     * Checked flags passed to these helpers apply only to keys not yet in the store.
     */
    protected void addComboValue(String key, boolean checked) {
        addTypedValue(key, (byte) 3, checked);
    }

    protected void addPlainValue(String key) {
        addPlainValue(key, false);
    }

    /**
     * Plain values use type 2, the same type getNumberByKey requests.
     */
    protected void addPlainValue(String key, boolean checked) {
        addTypedValue(key, (byte) 2, checked);
    }

    protected void addTypedValue(String key, byte type, boolean checked) {
        addValue(FieldText.createValue(type, key), checked);
    }

    /**
     * Public add: a null value throws, otherwise the value replaces whatever is stored under its
     * key.
     */
    protected void addValue(BaseField value) {
        if (value != null) {
            putValue(value.getKey(), value);
        } else {
            throw new IllegalArgumentException("WARN: addAbstractValue() Unable to add a NULL value.");
        }
    }

    /**
     * Private add: a null value is ignored, the checked flag is applied only when the key is new,
     * and the value is stored in either case.
     */
    private void addValue(BaseField value, boolean checked) {
        if (value != null) {
            if (!valueMap.hasValue(value.getKey())) {
                value.setChecked(checked);
            }
            putValue(value.getKey(), value);
        }
    }

    /**
     * Gets alias - returns actual value key.
     *
     * @param id       Control id.
     * @param category Not supported.
     * @return value key if alias exists, otherwise null.
     */
    public String getAlias(String id, int category) {
        // Category is ignored; returns the target key stored for the control id, or null.
        return keyAliases.get(id);
    }

    /**
     * Adds new alias.
     *
     * @param key Key to be added.
     * @param ref Reference to value (actual key).
     */
    protected void addAlias(String key, String ref) {
        // Adds the alias only when three rules hold: the alias key is not yet used (the first
        // mapping wins), its namespace equals the module namespace ignoring case when the module
        // has one, and the target is in the store. Example: in module "A", addAlias("B.x", "A.x")
        // logs and adds nothing, and so does a key whose namespace is null, because
        // equalsIgnoreCase(null) is false.
        boolean ok = true;
        if (keyAliases.containsKey(key)) {
            ok = false;
            LOG.log(Level.WARNING, "Duplicate Key = " + key);
        }

        String namespace = getNamespace();
        if (namespace != null) {
            String refNamespace = PrintControl.namespaceOf(key);
            if (!namespace.equalsIgnoreCase(refNamespace)) {
                ok = false;
                LOG.log(Level.WARNING, "attempt to write key = " + key + " into namespace " + namespace + ", ignoring");
            }
        }

        if (ok) {
            if (!hasValue(ref)) {
                LOG.log(Level.WARNING, "Value '" + ref + "' for control '" + key + "'"
                        + " does not exist in the map of values.");
            } else {
                keyAliases.putEntry(key, ref);
            }
        }
    }

    /**
     * Removes specified alias.
     *
     * @param key
     */
    protected void removeAlias(String key) {
        // Leaves the value under the target key in place.
        keyAliases.remove(key);
    }

    /**
     * Writes contents of the value map.
     *
     * @param out
     * @throws IOException
     */
    public void writeTo(DataOutputStream out) throws IOException {
        // Writes only the value store; the state block follows separately through writeState.
        valueMap.save(out);
    }

    /**
     * Reads the value map from given stream.
     *
     * @param in
     * @throws IOException
     */
    public void readFrom(DataInputStream in) throws IOException {
        // The values the form definition built are copied out first, because getValues is a live
        // view and load replaces what it shows.
        List<BaseField> built = new ArrayList<BaseField>(getValues());
        valueMap.load(in);
        // a table read from the file offers the list items of the one the form definition built
        for (BaseField table : built) {
            // Only keys that are still tables after the load are handed the lists; isTable checks
            // presence first, so nothing is created.
            if ((table instanceof TableModel) && isTable(table.getKey())) {
                ((TableModel) getValue(table.getKey())).takeLists((TableModel) table);
            }
        }
    }

    /**
     * @param locked true is the module is locked.
     */
    public void setLocked(boolean locked) {
        // Field states follow the lock at once through updateFieldStates.
        this.locked = locked;
        updateFieldStates(locked);
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Writes the module state into the provided stream as a length-prefixed block.
     *
     * @param out
     * @throws IOException
     */
    public void writeState(DataOutputStream out) throws IOException {
        // Serializes the state into a buffer in this order: exported keys, table descriptors by
        // key, formulas, linked keys, attachments, header values, instance id, pending keys, alias
        // targets, computed flag, category lists. readState reads the sections in the same order,
        // so a change here needs the same change there.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        // Each key list is written as a count followed by that many UTF strings.
        dos.writeInt(exportedKeys.size());
        for (String id : exportedKeys) {
            dos.writeUTF(id);
        }
        dos.writeInt(tableMap.size());
        String id;
        // Each descriptor in tableMap must be an ExtendedReportData here, or the cast throws and
        // nothing reaches the output stream.
        for (Object key1 : tableMap.keySet()) {
            id = (String) key1;
            dos.writeUTF(id);
            ((ExtendedReportData) tableMap.get(id)).writeTo(dos);
        }

        dos.writeInt(formulaSpecs.size());
        // Each formula writes its own record after the count.
        for (final Iterator iter = formulaIterator(); iter.hasNext();) {
            final FormulaSpec led = (FormulaSpec) iter.next();
            led.writeTo(dos);
        }

        dos.writeInt(linkedKeys.size());
        for (String id1 : linkedKeys) {
            dos.writeUTF(id1);
        }

        dos.writeInt(attachments.size());
        for (String id2 : attachments) {
            dos.writeUTF(id2);
        }

        headerValues.save(dos);
        dos.writeUTF(instanceId);

        dos.writeInt(pendingKeys.size());
        for (String id3 : pendingKeys) {
            dos.writeUTF(id3);
        }

        // Only the alias targets are written; readState maps each target to itself.
        dos.writeInt(keyAliases.size());
        for (String id4 : keyAliases.values()) {
            dos.writeUTF(id4);
        }

        dos.writeBoolean(computed);

        // For each category: its number, the count of its entries, then the entries.
        dos.writeInt(categoryLists.size());
        for (final Map.Entry<Integer, List<String>> entry : categoryLists.entrySet()) {
            final List<String> list = entry.getValue();
            dos.writeInt(entry.getKey());
            dos.writeInt(list.size());
            for (String key : list) {
                dos.writeUTF(key);
            }
        }

        // The buffer is completed before its length is known, then the length and the bytes go
        // out: a 120-byte state becomes the int 120 followed by 120 bytes, which lets readState
        // take exactly this block.
        dos.flush();
        dos.close();
        dos = null;
        byte[] data = bos.toByteArray();
        bos = null;
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    public void readFrom(DataInputStream in, boolean preProcess) throws IOException {
        // the state names the tables of the form definition, so they stand before it is read
        readFormDefinition();
        readState(in, preProcess);
    }

    /**
     * Restores the module state from provided stream.
     *
     * @param in
     * @throws IOException
     */
    private void readState(DataInputStream in, boolean preProcess) throws IOException {
        // The length prefix bounds the block; readBlock returns fewer bytes if the stream ends
        // early, and parsing then stops at the end of those bytes.
        int expectedSize = in.readInt();
        byte[] data = readBlock(in, expectedSize);
        final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
        data = null;
        try {
            int size = dis.readInt();
            for (int i = 0; i < size; i = i + 1) {
                // Each entry goes through addCategoryEntry, so its cells take the category again
                // as it is read.
                readExportedKey(dis.readUTF());
            }

            int count = dis.readInt();
            String id;
            for (int i = 0; i < count; i = i + 1) {
                id = dis.readUTF();
                // The descriptor is read even for an unknown table so the stream stays in step; it
                // is attached and registered only when the table exists.
                ExtendedReportData descriptor = new ExtendedReportData();
                descriptor.readFrom(dis, this, preProcess);
                if (hasValue(id)) {
                    descriptor.initialize();
                    // hasValue was checked just above, so getTableByKey finds the table and does
                    // not throw.
                    getTableByKey(id).setDescriptor(descriptor);
                    tableMap.put(id, descriptor);
                } else {
                    LOG.log(Level.WARNING, "table '" + id + "' does not exist.");
                }
            }

            int fcount = dis.readInt();
            for (int i = 0; i < fcount; i++) {
                FormulaSpec led = new FormulaSpec();
                led.readFrom(dis);
                // Formulas read from the stream are tied to this module before they are added;
                // equal ones are dropped.
                led.setModule(this);
                addFormulaSpec(led);
            }

            int linkedCount = dis.readInt();
            for (int i = 0; i < linkedCount; i = i + 1) {
                readLinkedKey(dis.readUTF());
            }
            // The list is emptied before reading; names are kept when the owner is not restoring,
            // or when it is importing.
            attachments.clear();
            int attachmentCount = dis.readInt();
            // Example: restoring without importing gives load false, so the module ends with no
            // attachments from this block.
            boolean load = !getOwner().isRestoring();
            if (getOwner().isImporting()) {
                load = true;
            }
            // the names are always consumed to keep the stream in sync
            for (int i = 0; i < attachmentCount; i = i + 1) {
                String attachment = dis.readUTF();
                if (load) {
                    addAttachment(attachment);
                }
            }

            // Header values load into their own store.
            headerValues.load(dis);

            // The stored id replaces the one this module had.
            instanceId = dis.readUTF();

            int count1 = dis.readInt();
            for (int i = 0; i < count1; i++) {
                readPendingKey(dis.readUTF());
            }

            int aliasCount = dis.readInt();
            for (int i = 0; i < aliasCount; i = i + 1) {
                String id1 = dis.readUTF();
                // Each target is mapped to itself directly, bypassing the duplicate and namespace
                // rules of addAlias.
                keyAliases.putEntry(id1, id1);
            }

            computed = dis.readBoolean();

            // The local count shadows the field, hence this.categoryLists below; each category
            // read gets a new list that replaces any list already held for it.
            int categoryLists = dis.readInt();
            for (int i = 0; i < categoryLists; i++) {
                int category = dis.readInt();
                List<String> list = new ArrayList<String>();
                this.categoryLists.put(category, list);
                int size1 = dis.readInt();
                for (int j = 0; j < size1; j++) {
                    addCategoryEntry(list, category, LabeledValue.parse(dis.readUTF()));
                }
            }
        } catch (IOException ex) {
            // a truncated state block keeps what was read so far
        }

        // Closes the in-memory stream only; the caller's stream stays open.
        dis.close();
    }

    /**
     * Reads up to {@code length} bytes of a length-prefixed block, growing the buffer
     * only as far as data is actually present in the stream.
     *
     * @param in
     * @param length
     * @return
     * @throws IOException
     */
    private static byte[] readBlock(DataInputStream in, int length) throws IOException {
        // A negative length is refused before any buffer is made.
        if (length < 0) {
            throw new IOException("Invalid state block length: " + length);
        }
        // The buffer starts at no more than 8192 bytes and grows with the data read, so a large
        // length prefix alone does not allocate a large array. Example: a length of 20000 with
        // 5000 bytes left in the stream returns those 5000 bytes once read reports -1.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buffer = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) {
                break;
            }
            bos.write(buffer, 0, n);
            remaining -= n;
        }
        return bos.toByteArray();
    }

    /**
     * The three list readers use the same categories as the matching add methods: pending entries
     * the owner's row count, exported entries getCategoryA, linked entries the owner's table
     * count.
     */
    private void readPendingKey(String key) {
        addCategoryEntry(pendingKeys, getOwner().getRowCount(), LabeledValue.parse(key));
    }

    private void readExportedKey(String key) {
        addCategoryEntry(exportedKeys, getCategoryA(), LabeledValue.parse(key));
    }

    private void readLinkedKey(String key) {
        addCategoryEntry(linkedKeys, getOwner().getTableCount(), LabeledValue.parse(key));
    }

    /**
     * Only category -1 binds anything; readFormDefinition passes -1 to bind every control.
     */
    public final void applyCategoryEntries(final List<PrintControl> bindings, final int category) {
        if (category == -1) {
            applyAll(bindings);
        }
    }

    /**
     * Controls are bound in list order, which matters because the first alias for an id wins.
     */
    protected final void applyAll(final List<PrintControl> bindings) {
        for (final PrintControl binding : bindings) {
            bindControl(binding);
        }
    }

    /**
     * Binds a value to the control, creating or replacing generated values where needed.
     *
     * @param control
     */
    private void bindControl(PrintControl control) {
        // Finds or makes the value for one control and wires it up. With an alias, the stored
        // target is used, and an unresolved ReferenceValue is given a generated target that takes
        // its place in the store. Without an alias, a generated value under the control id is
        // replaced unless the control keeps its value, a non-generated one stops the binding, and
        // a missing one is generated and stored. The value then takes the control's settings and
        // is filed in the category lists, and tables get their columns prepared.
        String key = getAlias(control.getId(), -1);
        BaseField value;
        boolean generated;
        if (key != null) {
            generated = false;
            if (!hasValue(key)) {
                LOG.log(Level.WARNING, "Value for control '" + control.getId() + "';"
                        + " key '" + key + "' does not exist in the map of values.");
                // An alias whose target is missing ends the binding without creating a value.
                return;
            }

            value = getValueByKey(key);
            if (value instanceof ReferenceValue) {
                ReferenceValue reference = (ReferenceValue) value;
                boolean found = reference.isResolved();
                if (!found) {
                    value = findValueForControl(control);
                    if (value != null) {
                        reference.setTarget(value);
                        // The reference leaves the store, and its target is stored under the
                        // target's own key.
                        valueMap.removeValue(reference.getKey());
                        valueMap.putValue(value.getKey(), value);
                    }
                }
            }
        } else {
            generated = true;
            if (hasValue(control.getId())) {
                value = getValueByKey(control.getId());
                // A value under the control id that was not generated is not overwritten; binding
                // stops instead.
                if (!value.isGenerated()) {
                    LOG.log(Level.WARNING, "Value '" + value.getKey() + "' hides the name of generated value."
                            + " Use another name!");
                    return;
                }
                boolean replaced = true;
                if (control.keepsValue()) {
                    replaced = false;
                }
                if (replaced) {
                    value = replaceGenerated(value, control);
                }
            } else {
                value = findValueForControl(control);
                if (value == null) {
                    return;
                }
                addValue(value);
            }
        }
        if (value != null) {
            if (generated) {
                // Only generated values get an alias here; an aliased value already has one.
                addAlias(control.getId(), value.getKey());
            }
            try {
                FieldText.applyControl(getContext(), control, value);
                // The control's category flags are widened by the module's own category; see
                // resolveCategory.
                value.setCategoryFlags(resolveCategory(control.getCategoryFlags()));
                value.setMandatory(true);
                value.setReadOnly(!control.isEditable());
                value.setTabStop(control.isTabStop());
                // A text control with a non-zero mode expects a ComboField value; another class
                // makes the cast throw, and the catch below then regenerates the value.
                if (control instanceof TextFieldControl) {
                    byte mode = ((TextFieldControl) control).getMode();
                    if (mode != 0) {
                        value.setLabel(AppSettings.getInstance().getDefaultText());
                        value.setDefaultFormat(AppSettings.getInstance().getDefaultText());
                        ((ComboField) value).setMode(mode);
                    }
                }
                // The same holds for a number control, whose value must be a DateCell here.
                if (control instanceof NumberControl) {
                    byte mode = ((NumberControl) control).getMode();
                    if (mode != 0) {
                        value.setLabel(AppSettings.getInstance().getDefaultText());
                        value.setDefaultFormat(AppSettings.getInstance().getDefaultText());
                        ((DateCell) value).setMode(mode);
                    }
                }
            } catch (Exception e) {
                // The fallback generates a fresh value, swaps it in and applies the control again,
                // this time with the control's category flags unwidened and without the mandatory,
                // read-only and tab-stop settings.
                LOG.log(Level.WARNING, "A first attemp to attach value failed: " + e.getMessage(), e);
                value = findValueForControl(control);
                if (value != null) {
                    removeValue(key);
                    addValue(value);
                    try {
                        FieldText.applyControl(getContext(), control, value);
                        value.setCategoryFlags(control.getCategoryFlags());
                    } catch (Exception e2) {
                        LOG.log(Level.WARNING, "Unable to attach control '"
                                + control.getId() + "'. New Tax Declaration is required.");
                    }
                }
            }
            // Each test looks at the control and, for a table, at any of its cells; a match files
            // the value in the pending, exported or linked list.
            if (isEnabledForSecondary(control)) {
                bindRestricted(control, value);
            }
            if (isEnabledForCategory(control)) {
                bindCategoryEnable(control, value);
            }
            if (isVisibleForOwner(control)) {
                bindVisibility(control, value);
            }
            // The owner's three counts are OR-ed into one mask, e.g. 1, 2 and 4 give 7.
            final int visible = getOwner().getGroupCount() | getOwner().getRowCount() | getOwner().getTableCount();
            if (matchesCategories(control, visible)) {
                bindTableCells(control, value, visible);
            }
            // Tables get their columns prepared before the column decimals are copied from the row
            // template.
            if (value instanceof TableModel) {
                final TableModel table = (TableModel) value;
                table.prepareColumns();
                addTableSupport(table);
            }
            // Export marks and formulas are taken last, once the value is final.
            bindFieldControl(value, control);
        } else {
            LOG.log(Level.WARNING, "Unable to create value for control '" + control.getId() + "' !");
        }
    }

    /**
     * Copies column attributes from the row template to the column values.
     *
     * @param table
     */
    private void addTableSupport(final TableModel table) {
        // For each column whose row template is a DoubleValue, the column value takes that
        // template's number of decimals; the column target is cast to DoubleValue.
        for (ColumnRef column : FieldText.listColumns(table)) {
            BaseField value = table.getRowStore().getTemplate(column.getColumnKey());
            if (value instanceof DoubleValue) {
                ((DoubleValue) column.getTarget()).setDecimals(((DoubleValue) value).getDecimals());
            }
        }
    }

    /**
     * Takes what the control of the form definition says of its value beyond its look: whether it
     * is exported, so that formulas read it (for a table, each exported column its total), and
     * the formula that computes it.
     */
    protected void bindFieldControl(BaseField field, PrintControl spec) {
        // A table exports per cell: each exported cell marks its column value, found through
        // findTableCell.
        if (spec instanceof ReportTable) {
            for (PrintControl cell : ((ReportTable) spec).getCells()) {
                if (cell.getSettings() instanceof ValueControlSettings && ((ValueControlSettings) cell.getSettings()).isExported()) {
                    findTableCell((TableModel) field, cell.getId()).setExported(true);
                }
            }
        } else if (spec.getSettings() instanceof ValueControlSettings) {
            ValueControlSettings settings = (ValueControlSettings) spec.getSettings();
            if (settings.isExported()) {
                field.setExported(true);
            }
            if (StringUtils.hasText(settings.getFormula())) {
                // Duplicates are dropped by addFormulaSpec; the formula is bound later in
                // bindValues.
                FormulaSpec formula = new FormulaSpec(spec.getId(), "", -1, -1, settings.getFormula());
                formula.setUseFormulaAsDefValue(settings.isUseFormulaAsDefValue());
                formula.setUseFormulaAsInitValue(settings.isUseFormulaAsInitValue());
                addFormulaSpec(formula);
            }
        }
    }

    /**
     * Adds the module's own category bits to a control's flags: an EG module adds getCategoryA, a
     * BS module the owner's table count, other modules nothing. Example: flags 2 with getCategoryA
     * 4 in an EG module give 6.
     */
    private int resolveCategory(int category) {
        if (isEgModule()) {
            category = category | getCategoryA();
        } else if (isBsModule()) {
            category = category | getOwner().getTableCount();
        }
        return category;
    }

    /**
     * A table qualifies when any cell or the table control itself matches; in an EG module every
     * control matches.
     */
    private boolean isEnabledForCategory(final PrintControl control) {
        if (control instanceof ReportTable) {
            for (final PrintControl cell : ((ReportTable) control).getCells()) {
                if (isCategoryMatch(cell)) {
                    return true;
                }
            }
        }
        return isCategoryMatch(control);
    }

    private boolean isCategoryMatch(final PrintControl control) {
        if (isEgModule()) {
            return true;
        }
        return ControlMapping.matches(getCategoryA(), control.getCategoryFlags());
    }

    /**
     * Subclasses return true to have every control count as matching for the exported list and to
     * widen flags with getCategoryA.
     */
    public boolean isEgModule() {
        return false;
    }

    private void bindCategoryEnable(PrintControl control, BaseField value) {
        dispatch(ValueEvent.EG, control, value);
    }

    /**
     * Category of the exported list and of EG modules; by default the owner's group count.
     */
    protected int getCategoryA() {
        return getOwner().getGroupCount();
    }

    private void addExportedEntry(LabeledValue descriptor) {
        addCategoryEntry(exportedKeys, getCategoryA(), descriptor);
    }

    /**
     * The lists are copied under their own locks and applied outside them, so addCategoryEntry,
     * which takes the same locks, is not held up by the visibility work.
     */
    public void applyCategory(final int category) {
        final List<String> allKeys = new ArrayList<String>();
        synchronized (exportedKeys) {
            allKeys.addAll(exportedKeys);
        }
        synchronized (pendingKeys) {
            allKeys.addAll(pendingKeys);
        }
        applyVisibility(allKeys, category);
    }

    /**
     * Same rule as isEnabledForCategory, for the pending list: any cell or the control itself; an
     * ST module accepts everything.
     */
    private boolean isEnabledForSecondary(final PrintControl control) {
        if (control instanceof ReportTable) {
            for (final PrintControl cell : ((ReportTable) control).getCells()) {
                if (isSecondaryMatch(cell)) {
                    return true;
                }
            }
        }
        return isSecondaryMatch(control);
    }

    private boolean isSecondaryMatch(final PrintControl control) {
        if (isStModule()) {
            return true;
        }
        return ControlMapping.matches(getOwner().getRowCount(), control.getCategoryFlags());
    }

    /**
     * Subclasses return true to accept every control for the pending list.
     */
    public boolean isStModule() {
        return false;
    }

    private void bindRestricted(final PrintControl control, final BaseField value) {
        dispatch(ValueEvent.ST, control, value);
    }

    private void addPendingEntry(LabeledValue descriptor) {
        addCategoryEntry(pendingKeys, getOwner().getRowCount(), descriptor);
    }

    /**
     * Changes visibility (enabled/disabled) of the listed values for the given category.
     *
     * @param tagValues
     * @param category
     */
    public final void applyVisibility(List<String> tagValues, int category) {
        // Each entry is parsed and resolved to its cells (for a column: the row template and every
        // row's cell), and each cell is enabled when its flags match the category. A failing entry
        // is logged and skipped, and onVisibilityApplied runs once after all entries.
        for (String id : tagValues) {
            try {
                for (BaseField field : resolveCells(LabeledValue.parse(id))) {
                    if (field != null) {
                        applyCategoryFlags(field, category);
                    }
                }
            } catch (Exception e) {
                LOG.log(Level.WARNING, "value: '" + id + "'.", e);
            }
        }
        onVisibilityApplied();
    }

    /**
     * Handles post-processing when a category change is completely processed.
     */
    protected void onVisibilityApplied() {
    }

    /**
     * Visibility and enabled state are both set from the same match.
     */
    private void applyCategoryFlags(BaseField descriptor, int targetCategory) {
        final boolean enabled1 = ControlMapping.matches(targetCategory, descriptor.getCategoryFlags());
        descriptor.setCategoryVisible(enabled1);
        descriptor.setEnabled(enabled1);
    }

    /**
     * Matches a table when any cell matches; otherwise the control itself is tested against the
     * mask.
     */
    private boolean matchesCategories(PrintControl control, int categories) {
        if (control instanceof ReportTable) {
            for (PrintControl cell : ((ReportTable) control).getCells()) {
                if (ControlMapping.matches(cell, categories)) {
                    return true;
                }
            }
        }
        return ControlMapping.matches(control, categories);
    }

    /**
     * For the linked list: any cell or the control itself; a BS module accepts everything.
     */
    private boolean isVisibleForOwner(PrintControl control) {
        if (control instanceof ReportTable) {
            for (PrintControl cell : ((ReportTable) control).getCells()) {
                if (isOwnerMatch(cell)) {
                    return true;
                }
            }
        }
        return isOwnerMatch(control);
    }

    private boolean isOwnerMatch(PrintControl control) {
        if (isBsModule()) {
            return true;
        }
        return ControlMapping.matches(getOwner().getTableCount(), control.getCategoryFlags());
    }

    /**
     * Subclasses return true to accept every control for the linked list and to widen flags with
     * the owner's table count.
     */
    protected boolean isBsModule() {
        return false;
    }

    private void bindVisibility(PrintControl control, BaseField value) {
        dispatch(ValueEvent.BS, control, value);
    }

    private void addLinkedEntry(LabeledValue descr) {
        addCategoryEntry(linkedKeys, getOwner().getTableCount(), descr);
    }

    /**
     * Copies the linked list under its lock and applies the category outside it.
     */
    public void applyLinkedCategory(int category) {
        final List<String> allEntries = new ArrayList<String>();
        synchronized (linkedKeys) {
            allEntries.addAll(linkedKeys);
        }
        applyVisibility(allEntries, category);
    }

    /**
     * Default null: addCategoryEntry then applies the category through ControlMapping only.
     */
    public CategoryInfo getCategoryInfo(int category) {
        return null;
    }

    /**
     * Files a value in the category lists of its control. For a table control, each matching
     * column files its control value (when the descriptor has one) and the table-plus-column
     * entry, and the table itself is filed only if every column matched. Example: three columns of
     * which two match give column entries only; three matches add the table entry as well. A table
     * value bound to a non-table control files nothing.
     */
    private void bindTableCells(PrintControl control, BaseField value, int categories) {
        if (value instanceof TableModel) {
            TableModel table = (TableModel) value;
            if (control instanceof ReportTable) {
                int count = 0;
                List list = ((ReportTable) control).getCells();
                for (int i = 0; i < list.size(); i = i + 1) {
                    PrintControl column = (PrintControl) list.get(i);
                    if (matchesCategories(column, categories)) {
                        // The count grows before the try, so a column that fails below still
                        // counts towards filing the whole table.
                        count++;
                        try {
                            BaseField cell = table.getDescriptor().getColumn(i).getControl();
                            if (cell != null) {
                                addEntryFor(new LabeledValue(cell), column);
                            }
                            addEntryFor(new LabeledValue(table.getKey(), column.getId()), column);
                        } catch (Exception e) {
                            // the column value does not exist or is not generated yet
                        }
                    }
                }
                if (count == list.size()) {
                    addEntryFor(new LabeledValue(table), control);
                }
            }
        } else {
            addEntryFor(new LabeledValue(value), control);
        }
    }

    /**
     * The value is filed once in the list of each category the control belongs to; a list is made
     * on first use.
     */
    private void addEntryFor(LabeledValue descr, PrintControl control) {
        for (Integer category : ControlMapping.categoriesOf(control)) {
            List<String> list = categoryLists.get(category);
            if (list == null) {
                list = new ArrayList<String>();
                categoryLists.put(category, list);
            }
            addCategoryEntry(list, category.intValue(), descr);
        }
    }

    /**
     * Registers the value (or the matching table cells) in the list belonging to the event type.
     *
     * @param event Event type.
     */
    private void dispatch(ValueEvent event, PrintControl control, BaseField value) {
        // Works like bindTableCells, but the event picks both the test and the target list: EG
        // uses isCategoryMatch and exportedKeys, BS uses isOwnerMatch and linkedKeys, ST uses
        // isSecondaryMatch and pendingKeys.
        if (value instanceof TableModel) {
            final TableModel table = (TableModel) value;
            if (control instanceof ReportTable) {
                int count = 0;
                final List list = ((ReportTable) control).getCells();
                for (int i = 0; i < list.size(); i = i + 1) {
                    boolean accept = false;
                    final PrintControl column = (PrintControl) list.get(i);
                    switch (event) {
                        case EG:
                            accept = isCategoryMatch(column);
                            break;
                        case BS:
                            accept = isOwnerMatch(column);
                            break;
                        case ST:
                            accept = isSecondaryMatch(column);
                            break;
                        default:
                            LOG.log(Level.SEVERE, "Unexpected.", new Exception("Unsupported value: " + event));
                            break;
                    }
                    if (accept) {
                        count++;
                        try {
                            final BaseField cell = table.getDescriptor().getColumn(i).getControl();
                            if (cell != null) {
                                final LabeledValue descriptor = new LabeledValue(cell);
                                switch (event) {
                                    case EG:
                                        addExportedEntry(descriptor);
                                        break;
                                    case BS:
                                        addLinkedEntry(descriptor);
                                        break;
                                    case ST:
                                        addPendingEntry(descriptor);
                                        break;
                                    default:
                                        LOG.log(Level.SEVERE, "Unexpected.", new Exception("Unsupported value: " + event));
                                        break;
                                }
                            }
                            final LabeledValue descriptor = new LabeledValue(table.getKey(), column.getId());
                            switch (event) {
                                case EG:
                                    addExportedEntry(descriptor);
                                    break;
                                case BS:
                                    addLinkedEntry(descriptor);
                                    break;
                                case ST:
                                    addPendingEntry(descriptor);
                                    break;
                                default:
                                    LOG.log(Level.SEVERE, "Unexpected.", new Exception("Unsupported value: " + event));
                                    break;
                            }
                        } catch (Exception e) {
                            // the column value does not exist or is not generated yet
                        }
                    }
                }
                if (count == list.size()) {
                    final LabeledValue descriptor = new LabeledValue(table);
                    switch (event) {
                        case EG:
                            addExportedEntry(descriptor);
                            break;
                        case BS:
                            addLinkedEntry(descriptor);
                            break;
                        case ST:
                            addPendingEntry(descriptor);
                            break;
                        default:
                            LOG.log(Level.SEVERE, "Unexpected.", new Exception("Unsupported value: " + event));
                            break;
                    }
                }
            }
        } else {
            final LabeledValue descriptor = new LabeledValue(value);
            switch (event) {
                case EG:
                    addExportedEntry(descriptor);
                    break;
                case BS:
                    addLinkedEntry(descriptor);
                    break;
                case ST:
                    addPendingEntry(descriptor);
                    break;
                default:
                    LOG.log(Level.SEVERE, "Unexpected.", new Exception("Unsupported value: " + event));
                    break;
            }
        }
    }

    /**
     * An entry with a key names a table column and resolves to the row template cell of that
     * column followed by the column's cell in each row, so a three-row table gives four cells. An
     * entry without a key resolves to its single value, created with type 12 if missing.
     */
    private List<BaseField> resolveCells(LabeledValue descr) {
        List<BaseField> list = new ArrayList<BaseField>();
        if (descr.hasKey()) {
            // getTableByKey throws TableKeyException for a missing table unless the owner is
            // restoring; applyVisibility and updateCategoryVisibility catch it per entry.
            TableModel table = getTableByKey(descr.getKey());
            int column = table.indexOfColumn(descr.getValue());
            list.add(table.getRowStore().getTemplate(column));
            for (int i = 0; i < table.getRowCount(); i++) {
                list.add(table.getCellValue(i, column));
            }
        } else {
            list.add(getValueByKey(descr.getValue()));
        }
        return list;
    }

    /**
     * Appends new category entry to the list and applies the category to its values.
     *
     * @param category
     * @param descr
     */
    private void addCategoryEntry(List<String> list, int category, LabeledValue descr) {
        // A null descriptor is ignored, and an entry already in the list is not applied again, so
        // each entry takes the category once per list.
        if (descr == null) {
            return;
        }
        String id = descr.toString();
        // Check, add and apply happen under the list's lock, the same lock applyCategory and
        // applyLinkedCategory take to copy the lists.
        synchronized (list) {
            if (list.indexOf(id) == -1) {
                list.add(id);
                for (BaseField field : resolveCells(descr)) {
                    if (field != null) {
                        ControlMapping.apply(field, category);
                        CategoryInfo info = getCategoryInfo(category);
                        if (info != null) {
                            field.applyCategory(info);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces a generated value by one matching the actual control type.
     *
     * @param value
     * @param control
     * @return
     */
    protected final BaseField replaceGenerated(BaseField value, PrintControl control) {
        // Turns a generated value into one that fits the control. Type 9 builds a replacement
        // choice table. Otherwise a freshly generated value of another type takes over the old
        // content and is stored, and a value of the same type is kept as it is.
        try {
            // A type-8 control is applied to the old value first; a failure there is ignored.
            if (control.getType() == 8) {
                FieldText.applyControl(getContext(), control, value);
            }
        } catch (Exception e) {
            // this is fine for a combo here
        }
        if (control.getType() == 9) {
            // The control is cast to ReportTable for this type.
            return getChoiceValue(value.getKey(), (ReportTable) control, true);
        }
        BaseField value2 = findValueForControl(control);
        if (value2 != null && value2.getType() != value.getType()) {
            value2.setValue(value.getValue());
            putValue(value2.getKey(), value2);
            LOG.info("Value '" + value.getKey() + "' changed its type to '" + value2.getType() + "'.");
            return value2;
        }
        return value;
    }

    /**
     * Generates on-the-fly value for the control.
     * Returns null if no value can be created for this control.
     *
     * @param descriptor
     * @return
     */
    private BaseField findValueForControl(PrintControl descriptor) {
        // Returns null when the module has no namespace, the control type is not supported, or the
        // control's namespace differs; that last test is case-sensitive, unlike the namespace
        // checks elsewhere in this class.
        BaseField value = null;
        String namespace = getNamespace();
        if (namespace == null) {
            return value;
        }
        boolean supported = isSupportedType(descriptor);
        if (!supported) {
            return value;
        }
        boolean accepted = false;
        if (getNamespace().equals(descriptor.getNamespace())) {
            accepted = true;
        }
        String key = null;
        if (accepted) {
            key = descriptor.getId();
            value = createValueFor(key, descriptor);
            if (value != null) {
                value.markGenerated(true);
            }
        }
        return value;
    }

    /**
     * Returns true if the control type is supported.
     *
     * @param control
     * @return
     */
    private static boolean isSupportedType(PrintControl control) {
        // Types 1 to 6 and 8 to 15 are supported; every other type, 7 among them, is not.
        switch (control.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return true;
            default:
                return false;
        }
    }

    /**
     * Allows subclasses to force creation of label values.
     *
     * @return true to override.
     */
    protected boolean isLabelValueForced() {
        // Subclasses return true to create values for label controls that are neither visible nor
        // conditionally active.
        return false;
    }

    /**
     * A label counts as visible when it is shown or its condition is active.
     */
    private boolean isLabelVisible(LabelControl labelControl) {
        if (labelControl.isVisible()) {
            return true;
        }
        if (ControlRules.isActive(labelControl.getCondition())) {
            return true;
        }
        return false;
    }

    /**
     * Same rule for blank controls.
     */
    private boolean isBlankVisible(BlankControl blankControl) {
        if (blankControl.isVisible()) {
            return true;
        }
        if (ControlRules.isActive(blankControl.getCondition())) {
            return true;
        }
        return false;
    }

    /**
     * Creates on-the-fly value for control.
     *
     * @param key
     * @param descriptor
     * @return
     */
    private BaseField createValueFor(String key, PrintControl descriptor) {
        // Creates the value by control type, and some types yield no value: a checkbox in the skip
        // namespace, a label that is neither forced nor visible, and a blank that is not visible.
        // Every value created then takes the control's default value and alignment, after the
        // type-specific setup.
        BaseField value = null;
        switch (descriptor.getType()) {
            case 1:
            case 3:
            case 5:
            case 14:
            case 15:
                value = FieldText.createFieldValue(key, descriptor, getContext());
                break;
            case 2:
                value = FieldText.createTextValue(key, (TextControl) descriptor);
                break;
            case 4:
                value = FieldText.createNumberValue(key, (NumberControl) descriptor);
                break;
            case 6:
                final BooleanControl checkControl = (BooleanControl) descriptor;
                // Checkboxes in the skip namespace get no value; one without a step number is
                // logged as well.
                if (checkControl.getNamespace().equals(ControlConstants.SKIP_NAMESPACE)) {
                    if (checkControl.getStepNumber() == -1) {
                        LOG.log(Level.WARNING, "Checkbox " + checkControl.getId() + " must have step number != -1.");
                    }
                    break;
                }
                value = FieldText.createBooleanValue(key, checkControl);
                // The default check is applied only when the created value is boolean.
                if (descriptor.isDefaultChecked() && value.isBooleanValue()) {
                    value.setChecked(true);
                }
                break;
            case 8:
                value = FieldText.createFieldValue(key, descriptor, getContext());
                break;
            case 9:
                value = createChoiceValue(key, (ReportTable) descriptor);
                break;
            case 10:
                if (isLabelValueForced() || isLabelVisible((LabelControl) descriptor)) {
                    final LabelControl labelControl = (LabelControl) descriptor;
                    value = FieldText.createLabelValue(key, labelControl);
                    String textKey = TextPainter.resolveKey(labelControl.getText());
                    // An empty label whose text resolves to a key other than "LABEL" takes the
                    // control's raw text as its value.
                    if (value.isEmpty() && StringUtils.hasText(textKey) && !textKey.equals("LABEL")) {
                        value.setValue(labelControl.getText());
                    }
                }
                break;
            case 11:
                if (isBlankVisible((BlankControl) descriptor)) {
                    value = FieldText.createBlankValue(key, (BlankControl) descriptor);
                }
                break;
            case 12:
                // Icons and markers become image values in one mode and field values otherwise.
                if (((IconControl) descriptor).isImage()) {
                    value = FieldText.createImageValue(key, descriptor);
                } else {
                    value = FieldText.createFieldValue(key, descriptor, getContext());
                }
                break;
            case 13:
                if (((MarkerControl) descriptor).getMode() == 0) {
                    value = FieldText.createImageValue(key, descriptor);
                } else {
                    value = FieldText.createFieldValue(key, descriptor, getContext());
                }
                break;
            default:
                LOG.log(Level.WARNING, "Unable to generate a value for control '"
                        + " " + descriptor.getId() + "'."
                        + " Type '" + descriptor.getType() + "' is not supported.");
                return null;
        }
        if (value != null) {
            value.setValue(descriptor.getDefaultValue());
            value.setAlignment(descriptor.getAlignment());
        }
        return value;
    }

    /**
     * Builds the table as a first, non-replacing build, so its column values are created through
     * applyTableSpec.
     */
    private TableModel createChoiceValue(String key, ReportTable control) {
        return getChoiceValue(key, control, false);
    }

    /**
     * Returns the column value of the table, or null if table or column does not exist.
     *
     * @param table
     * @param columnKey
     * @return
     */
    public DoubleValue findTableCell(TableModel table, String columnKey) {
        // Returns the number value for the table's column, created if missing; a null table or an
        // unknown column is logged and gives null.
        if (table == null) {
            LOG.log(Level.WARNING, "table is null!");
            return null;
        }
        if (table.indexOfColumn(columnKey) != -1) {
            return getDoubleValue(table.getKey(), columnKey);
        }
        LOG.log(Level.WARNING, "Column '" + columnKey + "' does not exist in table '" + table.getKey() + "'.");
        return null;
    }

    public final DoubleValue getDoubleValue(String tableId, String columnId) {
        return getNumberByKey(joinKey(tableId, columnId));
    }

    /**
     * Joined by ValueStore.joinKey; findTableCell and getChoiceValue build column keys through
     * this.
     */
    public final String joinKey(String tableKey, String columnKey) {
        return ValueStore.joinKey(tableKey, columnKey);
    }

    /**
     * Builds a table value from a choice-table control. Row keys show when the control has them or
     * is not static, and multi-select needs a non-static control. Each column gets its position, a
     * column type from columnKind, a resolved caption and, for reference columns, a reference key
     * built from this table's key and the column's control id. When replacing, the descriptor
     * tableMap holds for the key is reused; otherwise the builder gets null. The table ends
     * registered, with its handlers.
     */
    private TableModel getChoiceValue(final String key, final ReportTable control, final boolean replacement) {
        final List<TableColumn> columns = control.getColumns();
        final int columnCount = columns.size();
        final boolean showRowKeys = control.hasRowKeys() || !control.isStatic();
        final byte aggregation = control.getAggregation();
        TableBuilder builder = new TableBuilder(this, replacement, key, columnCount, control.getId(), showRowKeys, aggregation);

        builder.setMultiSelect(!control.isStatic() && control.isMultiSelect());
        // Positions count up from 0 in the control's column order.
        int position = 0;
        for (final TableColumn column : columns) {
            PrintControl control2 = column.getControl();
            byte type = columnKind(control2);
            String controlKey = control2.getId();
            String key2 = control2.getId();
            String caption = resolveKeyText(column.getCaption());
            double width = column.getWidth();
            String reference = null;
            if (column.isReference()) {
                reference = joinKey(key, control2.getId());
            }
            ColumnSpec spec = builder.addColumn(position++, type, controlKey, key2, caption, width, reference);
            spec.setCaptionKey(textKeyOf(column.getCaption()));
            if (column.isReference()) {
                spec.setReference(column.getReferenceKey());
            }
        }
        // A template is applied after all columns are added and before finish.
        if (control.hasTemplate()) {
            builder.applyTemplate(control);
        }

        builder.finish();
        // After finish, each list column's template cell is given the items of its list control.
        for (final TableColumn column : columns) {
            // a list column's cells offer the items of its control
            if (column.getControl() instanceof ListControl) {
                ListControl list = (ListControl) column.getControl();
                ((ComboField) builder.getTable().getTemplate(list.getId())).setListsDirect(list.getItems(), null);
            }
        }
        builder.getTable().setStyle(control.getStyle());
        // Only a replacement that the builder marks as new, with auto-save on, is swapped into the
        // store here; addTableSection sees the old table before it is removed.
        if (replacement && isAutoSave() && builder.isNew()) {
            addTableSection(getTableByKey(builder.getName()), builder.getTable());
            removeValue(builder.getName());
            putValue(builder.getName(), builder.getTable());
        }
        // A first build creates the column values without recreating existing ones.
        if (!replacement) {
            applyTableSpec(builder, false);
        }
        builder.setTitle(control.getTitle());
        builder.setSummary(control.getSummary());
        builder.setMultiLine(control.isMultiLine());
        builder.setCaption(resolveKeyText(control.getCaption()));
        builder.setHint(resolveKeyText(control.getHint()));
        if (control.hasTooltip()) {
            builder.setTooltip(resolveKeyText(control.getTooltip()));
        }

        TableDescriptor descriptor = null;
        // A replacement reuses the descriptor tableMap holds for the key.
        if (replacement && tableMap.containsKey(key)) {
            descriptor = (TableDescriptor) tableMap.get(key);
        }
        builder.setDescriptor(descriptor);

        TableModel table = builder.getTable();
        table.markGenerated(true);
        table.setDescription(resolveKeyText(control.getDescription()));
        table.setAggregation(aggregation);

        TableDescriptor descr = table.getDescriptor();
        descr.setCaptionKey(textKeyOf(control.getCaption()));
        descr.setHintKey(textKeyOf(control.getHint()));
        descr.setTooltipKey(textKeyOf(control.getTooltip()));
        // Tables are multi-row unless the control says single row.
        if (!control.isSingleRow()) {
            table.setMultiRow(true);
        }
        // Registration, support info and handlers come last, after the descriptor is set.
        registerTable(table);
        applyTableSupport(table, control);
        registerTableHandlers(table);
        return table;
    }

    /**
     * Stores the reference-name and supplementary info on the descriptor for
     * registerTableHandlers; a descriptor of another class cannot hold them, and that case is
     * logged.
     */
    private void applyTableSupport(TableModel table, ReportTable spec) {
        TableDescriptor descr = table.getDescriptor();
        if (StringUtils.hasText(spec.getReferenceName())) {
            ReferenceName info = new ReferenceName(spec);
            info.setTargetName(spec.getReferenceName());
            if (descr instanceof ExtendedReportData) {
                ((ExtendedReportData) descr).setReferenceName(info);
            } else {
                LOG.log(Level.WARNING, "Unexpected.", new Exception("Unable to store 'TableLabelHandler.ControlInfo'."));
            }
        }

        if (SupplementaryHandler.isSupplementary(spec)) {
            TableControlInfo info = new TableControlInfo(spec);
            if (descr instanceof ExtendedReportData) {
                ((ExtendedReportData) descr).setControlInfo(info);
            } else {
                LOG.log(Level.WARNING, "Unexpected.", new Exception("Unable to store 'TableLabelHandler.ControlInfo'."));
            }
        }
    }

    /**
     * Registers default and on-demand handlers for table.
     *
     * @param table
     */
    private void registerTableHandlers(TableModel table) {
        // Every table gets a TableHandler; a reference handler is added when the reference
        // target's choice is found, and one supplementary handler per control entry.
        table.addDisposable(new TableHandler(table));

        TableDescriptor descriptor = table.getDescriptor();
        if (descriptor instanceof ExtendedReportData) {
            ExtendedReportData descr = (ExtendedReportData) descriptor;
            ReferenceName info = descr.getReferenceName();
            if (info != null) {
                ChoiceField choice = findChoice(info.getTargetName());
                if (choice != null) {
                    table.addDisposable(new ReferenceHandler(table, choice, info));
                }
            }

            TableControlInfo controlInfo = descr.getControlInfo();
            if (controlInfo != null) {
                for (ControlEntry entry : controlInfo.getEntries()) {
                    table.addDisposable(new SupplementaryHandler(table, entry));
                }
            }
        } else {
            LOG.log(Level.WARNING, "Table does not have a descriptor.", new Exception("Unable to create Suplementary Table Handlers."));
        }
        // The flag is set even when the descriptor is missing, so initDialog does not try again.
        table.setHandlersRegistered(true);
    }

    /**
     * A choice in this module's namespace (ignoring case) is fetched or created here; one in
     * another namespace comes from the owner's module for that namespace, or null when there is
     * none.
     */
    private ChoiceField findChoice(String key) {
        String namespace = PrintControl.namespaceOf(key);
        if (namespace.equalsIgnoreCase(getNamespace())) {
            return getChoiceByKey(key);
        }
        // the choice belongs to another module
        ValueModule module = getOwner().findModuleByNamespace(namespace);
        if (module != null) {
            return module.getChoiceByKey(key);
        }
        return null;
    }

    /**
     * Hook called with the stored table and its replacement before the swap in getChoiceValue;
     * nothing by default.
     */
    protected void addTableSection(TableModel existing, TableModel table) {
    }

    /**
     * Registers the table descriptor of this module.
     *
     * @param table
     */
    protected final void registerTable(TableModel table) {
        // One descriptor per table key; a later registration replaces the earlier one.
        tableMap.put(table.getKey(), table.getDescriptor());
    }

    /**
     * Determines column type.
     *
     * @param control
     * @return
     */
    private byte columnKind(PrintControl control) {
        // Maps a control type to the value type of its column; some types branch on the control,
        // e.g. a formatted text control gives 1 and a plain one 2. Unknown types are logged and
        // get 3.
        switch (control.getType()) {
            case 1:
            case 3:
            case 5:
                return 3;
            case 2:
                if (((TextControl) control).isFormatted()) {
                    return 1;
                }
                return 2;
            case 4:
                return 5;
            case 6:
                return 4;
            case 8:
                if (((ImageControl) control).isFreeText()) {
                    return 3;
                }
                return 8;
            case 10:
                return 9;
            case 12:
                if (((IconControl) control).isImage()) {
                    return 7;
                }
                return 3;
            case 13:
                if (((MarkerControl) control).getMode() == 0) {
                    return 7;
                }
                return 3;
            case 14:
                return 3;
            case 15:
                return 3;
            default:
                LOG.log(Level.WARNING, "Unknown type of AbstractControl."
                        + " ID: " + control.getId() + ";"
                        + " type: " + control.getType());
                return 3;
        }
    }

    /**
     * Reset on every call, so each user starts from a cleared importer.
     */
    protected final TableImporter getTableImporter() {
        if (cellRefresher == null) {
            cellRefresher = new TableImporter(this);
        }
        cellRefresher.reset();
        return cellRefresher;
    }

    /**
     * The module argument is used only when the importer is created; later calls reset and return
     * that same importer.
     */
    protected final ValueImporter getLinkedImporter(ValueModule module) {
        if (linkedRefresher == null) {
            linkedRefresher = createImporter(module);
        }
        linkedRefresher.reset();
        return linkedRefresher;
    }

    /**
     * Subclasses can supply their own importer.
     */
    protected ValueImporter createImporter(ValueModule module) {
        return new ValueImporter(this, module);
    }

    public final ImportBase getLinkedRefresher() {
        return linkedRefresher;
    }

    /**
     * Creates the importer on first use but, unlike getTableImporter, does not reset it.
     */
    public final TableImporter getCellRefresher() {
        if (cellRefresher == null) {
            cellRefresher = new TableImporter(this);
        }
        return cellRefresher;
    }

    /**
     * Sets values of the module from a key-->value map.
     *
     * @param values Map of values in the key-->value format.
     */
    public void setValues(Map<String, String> values) {
        // Tables take the whole map and pick their own keys; other values change only when the map
        // has their exact key, and values whose key is absent from the map stay as they are.
        for (Map.Entry entry : valueMap.getEntries()) {
            BaseField value = (BaseField) entry.getValue();
            String key = (String) entry.getKey();
            if (value instanceof TableModel) {
                ((TableModel) value).setValues(values);
                continue;
            }
            String newValue = values.get(key);
            if (newValue != null) {
                value.setValue(newValue);
            }
        }
    }

    /**
     * Same lookup as resolveValue with category -1, returning generated values only.
     */
    public BaseField findValue(String key) {
        return resolveValue(key, -1);
    }

    /**
     * Matches only this module, by namespace ignoring case; null otherwise.
     */
    public ValueModule findModule(String namespace) {
        if (getNamespace() != null && getNamespace().equalsIgnoreCase(namespace)) {
            return this;
        }
        return null;
    }

    public BaseField resolveValue(String key, int category) {
        return resolveValue(key, category, false);
    }

    /**
     * Finds value by alias or by key.
     *
     * @param key
     * @param extract true to return also non-generated values.
     * @return
     */
    public BaseField resolveValue(String key, int category, boolean extract) {
        // Resolves an alias first, then the key itself. A value stored without an alias is
        // returned when it was generated or when extract is true; otherwise it is logged and null
        // is returned. Example: a non-generated value under "A.x" with no alias gives null for
        // extract false and the value itself for extract true.
        String alias = getAlias(key, category);
        if (alias != null) {
            // An alias whose target is missing makes getValueByKey create that target.
            return getValueByKey(alias);
        }
        if (hasValue(key)) {
            BaseField value = getValueByKey(key);
            if (extract) {
                return value;
            }
            if (value.isGenerated()) {
                return value;
            }
            LOG.log(Level.WARNING, "Value '" + value.getKey() + "' hides the name of generated value."
                    + " Use another name!");
        }
        return null;
    }

    /**
     * Category is not used; the store's own search decides.
     */
    public BaseField findValueIn(String key, int category) {
        return valueMap.findValue(key);
    }

    public BaseField findValueByPattern(String pattern, int category) {
        return valueMap.findValueByPattern(pattern);
    }

    /**
     * Retrieves text for key in the value namespace of this module.
     *
     * @param key
     * @return
     */
    public final String resolveText(final String key) {
        return resolveText(valueNamespace(), key);
    }

    /**
     * Retrieves text for key of the given chapter.
     *
     * @param chapter
     * @param key
     * @return
     */
    public final String resolveText(String chapter, String key) {
        // Without an application instance every text is empty.
        if (AppConfig.isNoInstance()) {
            return "";
        }
        return getText(textKey(chapter, key));
    }

    protected static String textKey(String chapter, String key) {
        // Example: chapter "A" and key "b" give "A.b.text".
        return String.format("%s.%s.text", chapter, key);
    }

    public static String getText(String textKey) {
        // Looked up through the fallback lookup of LocaleResources in the resource group named
        // here.
        return LocaleResources.getFallbackString("TaxData", textKey);
    }

    /**
     * Resolves text of a prefixed definition, i.e. "==key".
     * Returns the argument if it has no prefix.
     *
     * @param prefixedKey
     * @return
     */
    protected final String resolveKeyText(String prefixedKey) {
        // Example: "==title" resolves the text of "<namespace>.title.text"; "Title" has no prefix
        // and is returned as it is, and so is null.
        String key = stripPrefix(prefixedKey);
        if (StringUtils.hasText(key)) {
            return this.resolveText(key);
        } else {
            return prefixedKey;
        }
    }

    /**
     * Returns key stripped out from prefix string "==".
     *
     * @param prefixedKey
     * @return
     */
    private String stripPrefix(String prefixedKey) {
        // With no application instance the whole prefixed text is returned, and resolveKeyText
        // passes it on to resolveText, which gives "".
        if (prefixedKey != null && prefixedKey.startsWith("==") && prefixedKey.startsWith("==")) {
            if (AppConfig.isNoInstance()) {
                return prefixedKey;
            }
            return prefixedKey.substring("==".length());
        }
        return null;
    }

    /**
     * Example: "==cap" gives "<namespace>.cap.text"; text without the prefix gives "".
     */
    private String textKeyOf(String id) {
        String textKey = stripPrefix(id);
        if (StringUtils.hasText(textKey)) {
            return textKey(valueNamespace(), textKey);
        }
        return "";
    }

    /**
     * Value store first, then the state block, as one byte array turned into text by
     * BinaryTextCodec; an IOException gives "".
     */
    public String serializeToString() {
        String result;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            writeTo(dos);
            writeState(dos);
            result = BinaryTextCodec.encode(bos.toByteArray());
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "unexpected", ex);
            result = "";
        }
        return result;
    }

    /**
     * Reads in the same order: the value store, then the form definition and the state block with
     * preProcess false. An IOException is logged and leaves what was read.
     */
    public void deserializeFromString(String form) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(BinaryTextCodec.decode(form)));
            readFrom(in);
            readFrom(in, false);
            in = null;
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "unexpected", ex);
        }
    }

    public void onRefreshStart() {
    }

    public void refreshCurrent() {
        // Refreshes this module's own namespace at index -1.
        refreshModule(getNamespace(), -1);
    }

    /**
     * The owner can map the namespace to a control description; the module found is refreshed only
     * when this module's status is relevant.
     */
    public void refreshModule(String namespace, int category) {
        final String ns = getOwner().getControlDescription(namespace);
        if (ns != null) {
            namespace = ns;
        }
        final ModuleHandle module = getContext().getMainModule().findModule(namespace, category);
        if (module != null && isStatusRelevant()) {
            module.refresh();
        }
    }

    public void applyImport(ImportBase importer, int dialogIndex) {
        refreshModuleIfVisible(importer, dialogIndex, -1);
    }

    /**
     * Nothing is refreshed unless the importer reports a change.
     */
    public void refreshModuleIfVisible(final ImportBase importer, final int dialogIndex, final int moduleIndex) {
        if (importer != null && importer.isModified()) {
            refreshModuleAt(getNamespace(), moduleIndex, dialogIndex);
        }
    }

    public void setDialogDirty(final String namespace, final int moduleIndex) {
        refreshModuleAt(namespace, moduleIndex, -1);
    }

    /**
     * Marks a dialog of a module to be modified.
     *
     * @param namespace
     * @param moduleIndex Index of the target module.
     * @param dialogIndex Index of the target dialog in the module, -1 for the whole module.
     */
    public void refreshModuleAt(String namespace, int moduleIndex, int dialogIndex) {
        // Dialog -1 refreshes the whole module; otherwise the step before the dialog gets state 2,
        // e.g. dialog 3 sets the state of step 2. The dirty flag is set only when the module is
        // found, and any exception is logged.
        try {
            final String ns = getOwner().getControlDescription(namespace);
            if (ns != null) {
                namespace = ns;
            }
            final ModuleHandle module = getContext().getMainModule().findModule(namespace, moduleIndex);
            if (module != null) {
                if (dialogIndex == -1) {
                    module.refresh();
                } else {
                    // dialog indexing is the same as step numbers
                    module.setState(dialogIndex - 1, 2);
                }
                setDirtyFlag(true);
            }
        } catch (final Exception e) {
            LOG.log(Level.WARNING, "Unexpected.", e);
        }
    }

    /**
     * Mirror of refreshModuleAt: -1 resets the module, otherwise the step before the dialog gets
     * state 1, and the dirty flag is cleared.
     */
    public void clearModuleAt(String namespace, int moduleIndex, int dialogIndex) {
        try {
            final String ns = getOwner().getControlDescription(namespace);
            if (ns != null) {
                namespace = ns;
            }
            final ModuleHandle module = getContext().getMainModule().findModule(namespace, moduleIndex);
            if (module != null) {
                if (dialogIndex == -1) {
                    module.reset();
                } else {
                    // dialog indexing is the same as step numbers
                    module.setState(dialogIndex - 1, 1);
                }
                setDirtyFlag(false);
            }
        } catch (final Exception e) {
            LOG.log(Level.WARNING, "Unexpected.", e);
        }
    }

    public boolean isRefreshable() {
        return true;
    }

    public boolean isRefreshableAt(int moduleIndex, int stepNo) {
        return false;
    }

    public void refreshNamespace() {
        refreshModuleMarked(getNamespace(), -1);
    }

    /**
     * Saves the module specified by namespace and index if it needs it.
     *
     * @param namespace
     */
    public void refreshModuleMarked(String namespace, int moduleIndex) {
        // Saves only when the module is found, is not loaded yet or is modified, this module is
        // linked to an enabled category, and its status is relevant.
        final String ns = getOwner().getControlDescription(namespace);
        if (ns != null) {
            namespace = ns;
        }
        ModuleHandle module = getContext().getMainModule().findModule(namespace, moduleIndex, true);
        // update only if not loaded yet or really modified
        if (module != null && (!module.isLoaded() || (module.isModified())) && isModuleLinked() && isStatusRelevant()) {
            module.save();
        }
    }

    /**
     * An EG module needs the owner enabled for getCategoryA, a BS module needs it enabled for the
     * owner's table count; other modules pass.
     */
    private boolean isModuleLinked() {
        if (isEgModule()) {
            return getOwner().isEnabledFor(getCategoryA());
        } else if (isBsModule()) {
            return getOwner().isEnabledFor(getOwner().getTableCount());
        } else {
            return true;
        }
    }

    public final BooleanCell getStatusCell() {
        return statusData;
    }

    public void setupDialog(Configurator dialog) {
        dialog.setup();
    }

    public Map<String, String> getAliasMap() {
        return Collections.unmodifiableMap(keyAliases);
    }

    public boolean isStatusRelevant() {
        return getStatusCell().isChecked();
    }

    public void addChildModule(ValueModule linked) {
        // Takes the linked module's values into this store.
        valueMap.importFrom(linked);
    }

    /**
     * Takes the source's id, its values (through the linked importer and getImportBinders), its
     * computed flag and its attachment names; updateValueState then spreads the computed flag to
     * the children.
     */
    public void importFrom(ValueModule source) {
        this.instanceId = source.getInstanceId();
        valueMap.importAll(
                getLinkedImporter(source),
                source,
                getImportBinders()
        );
        setComputed(source.isComputed());
        updateValueState();
        String[] names = source.getAttachmentNames();
        for (String attachment : names) {
            // Names already held are skipped, and each new one raises its value's usage count.
            addAttachment(attachment);
        }
    }

    protected ImportSource getImportSource(ValueModule source) {
        return null;
    }

    protected FieldKey[] getImportBinders() {
        return null;
    }

    /**
     * getValueByKey creates a missing value, so null comes back only when no value can be made, as
     * while the owner restores.
     */
    public Object getInitialValue(String key) {
        BaseField value = getValueByKey(key);
        if (value != null) {
            return value.getValue();
        }
        return null;
    }

    public void setDirtyFlag(boolean dirty) {
    }

    /**
     * Returns {@code true} if the module is prepared for usage.
     *
     * @return
     */
    public boolean isPrepared() {
        return true;
    }

    boolean hasGeneratedValue(String key) {
        return generatedValues.containsKey(key);
    }

    public GeneratedValue getGeneratedValue(String key) {
        return generatedValues.get(key);
    }

    /**
     * A value whose key is already present releases the earlier holder before replacing it; null
     * is ignored.
     */
    void addGeneratedValue(GeneratedValue value) {
        if (value != null) {
            if (generatedValues.containsKey(value.getKey())) {
                GeneratedValue existing = generatedValues.get(value.getKey());
                if (existing != null) {
                    existing.release();
                }
            }
            generatedValues.put(value.getKey(), value);
        }
    }

    /**
     * Releases every generated value and drops the map; the null check skips the work when the map
     * is already gone.
     */
    private void disposeGeneratedValues() {
        if (generatedValues != null) {
            for (GeneratedValue value : generatedValues.values()) {
                value.release();
            }
            generatedValues.clear();
            generatedValues = null;
        }
    }

    /**
     * Qualifies the key with this module's namespace through PrintControl.
     */
    public final String getDisplayNamespace(String key) {
        return PrintControl.qualify(getNamespace(), key);
    }

    void addFormulaSpec(FormulaSpec formula) {
        // Equal formulas are kept once.
        if (formulaSpecs.indexOf(formula) == -1) {
            formulaSpecs.add(formula);
        }
    }

    protected Iterator<FormulaSpec> formulaIterator() {
        return formulaSpecs.iterator();
    }

    protected Iterator<GeneratedValue> generatedValueIterator() {
        return generatedValues.values().iterator();
    }

    /**
     * Drops formulas, category and key lists, table descriptors and aliases; values, attachments
     * and header values stay.
     */
    public void resetInteractions() {
        formulaSpecs.clear();
        pendingKeys.clear();
        exportedKeys.clear();
        linkedKeys.clear();
        tableMap.clear();
        categoryLists.clear();
        keyAliases.clear();
    }

    /**
     * Copies are taken only for keys not yet stored; nulls are skipped.
     */
    public void addValuesFrom(List<BaseField> fields) {
        for (BaseField field : fields) {
            if (field != null && !hasValue(field.getKey())) {
                addValue(field.copy());
            }
        }
    }

    /**
     * Gets the document provided custom values.
     *
     * @return document provided custom values
     */
    public CustomValues getCustomValues() {
        return getOwner().getCustomValues();
    }

    /**
     * Only cases the owner accepts are tagged with this module's document type and namespace and
     * tracked for post-processing.
     */
    public final void addConsistencyCase(ConsistencyCase consistencyCase) {
        if (getOwner().addConsistencyCase(consistencyCase)) {
            consistencyCase.setDocumentType(getDocumentType());
            consistencyCase.setNamespace(getOwnerNamespace());
            postProcessList.add(consistencyCase);
        }
    }

    /**
     * Also works once the owner is gone after dispose; the case is then only dropped from the
     * local list.
     */
    public final void removeConsistencyCase(ConsistencyCase consistencyCase) {
        if (getOwner() != null) {
            getOwner().removeConsistencyCase(consistencyCase);
        }
        postProcessList.remove(consistencyCase);
    }

    /**
     * Runs only with an application instance and with post-processing on. Cases are withdrawn from
     * the highest index down because removeConsistencyCase removes from the same list; then the
     * owner's case processor runs, and failures are logged.
     */
    public final void runPostProcessing() {
        if (!AppConfig.isNoInstance() && AppContext.getInstance().isPostProcessEnabled()) {
            for (int i = postProcessList.size() - 1; i >= 0; i--) {
                removeConsistencyCase((ConsistencyCase) postProcessList.get(i));
            }
            postProcessList.clear();
            try {
                if (getOwner() != null && getOwner().getCaseProcessor() != null) {
                    getOwner().getCaseProcessor().processCases(true);
                }
            } catch (Exception ex) {
                LOG.log(Level.WARNING, "Post process error cases. ", ex);
            }
        }
    }

    /**
     * Changes enabled state of the values according to the category.
     */
    public void updateCategoryVisibility(final int category) {
        // A value is enabled when its flags are a subset of the category bits. Example: flags 5
        // with category 7 give 5 & 7 = 5, enabled; with category 6 they give 4, disabled; flags 0
        // are enabled for any category. Tables refresh their categories only when their state
        // changes.
        boolean visible;
        for (final List<String> keys : categoryLists.values()) {
            for (final String key : keys) {
                try {
                    for (final BaseField cell : resolveCells(LabeledValue.parse(key))) {
                        if (cell != null) {
                            visible = (cell.getCategoryFlags() & category) == cell.getCategoryFlags();
                            if (cell.isEnabled() != visible) {
                                cell.setEnabled(visible);
                                if (cell instanceof TableModel) {
                                    ((TableModel) cell).refreshCategories();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LOG.log(Level.WARNING, "updateCategoryVisibility: value: '" + key + "'.", e);
                }
            }
        }
    }

    @Override
    public void bindValues(boolean skipInvisible) throws TableBindingException {
        // Each formula is bound to its target value, which for table-cell formulas is a table's
        // column value, and then its target side is bound whether a value was found or not. A
        // failure of one formula is logged and the others go on; table column links follow, and
        // their TableBindingException reaches the caller.
        for (final Iterator iter = formulaIterator(); iter.hasNext();) {
            final FormulaSpec spec = (FormulaSpec) iter.next();
            spec.setSkipInvisible(skipInvisible);
            try {
                BaseField value;
                if (spec.isTableCell()) {
                    value = ((TableModel) resolveValue(spec.getTableKey(), spec.getCategory())).getColumnValue(spec.getColumnIndex());
                } else {
                    value = resolveValue(spec.getKey(), spec.getCategory());
                }
                if (value != null) {
                    FormulaBinder.bindFormula(getOwner(), this, value, spec);
                }
                // The flag tells the binder whether this module is a period container.
                FormulaBinder.bindFormulaTarget(getOwner(), spec, this instanceof PeriodContainer);
            } catch (final Throwable e) {
                // formulas that cannot be bound are skipped
                LOG.log(Level.WARNING, "formula of " + spec.getSource() + " not bound: " + e);
            }
        }
        bindTableFormulas();
    }

    @Override
    public final List<BaseField> getEntries() {
        // A copy of the store's values, so callers may change the store while looping.
        return new ArrayList<>(valueMap.getValues());
    }

    /**
     * Retrieves an exported value of this module.
     *
     * @param taxKey
     * @param namespace
     * @param formIndex
     * @return
     */
    @Override
    public BaseField findExportedValue(String taxKey, String namespace, int formIndex, FormulaSpec cause) {
        // Returns the value only when the namespace matches ignoring case, the key is stored and
        // the value is exported; hasValue comes first so that findValue creates nothing. A stored
        // value that is not exported is logged, except without an application instance.
        if (!namespace.equalsIgnoreCase(getNamespace())) {
            return null;
        }
        if (!hasValue(taxKey)) {
            return null;
        }
        final BaseField value = findValue(taxKey);
        if (value == null) {
            return null;
        }
        if (!value.isExported()) {
            if (!AppConfig.isNoInstance()) {
                LOG.log(Level.WARNING, "value exists but is NOT marked as exported."
                        + " controlId: " + taxKey
                        + ", namespace: " + namespace
                        + ", formIndex: " + formIndex
                        + (cause != null ? ", formula=" + StringUtils.describe(cause.getFormula()) : ""));
            }
            return null;
        }
        return value;
    }

    /**
     * A name is added once, and its value's usage count rises by one.
     */
    public void addAttachment(String key) {
        if (attachments.indexOf(key) == -1) {
            attachments.add(key);
            BaseField value2 = findAttachmentValue(key);
            if (value2 != null) {
                value2.setUsageCount(value2.getUsageCount() + 1);
            }
        }
    }

    /**
     * The count drops only when the name was actually held.
     */
    public void removeAttachment(String key) {
        if (attachments.remove(key)) {
            BaseField value2 = findAttachmentValue(key);
            if (value2 != null) {
                value2.setUsageCount(value2.getUsageCount() - 1);
            }
        }
    }

    /**
     * Returns all attachment names used by this module.
     *
     * @return
     */
    public final String[] getAttachmentNames() {
        return attachments.toArray(new String[0]);
    }

    /**
     * Deletes all attachments of the module.
     */
    public final void deleteAttachments() {
        // Each name is deleted through the main module and failures are logged; the names list
        // itself is not changed here.
        String[] names = getAttachmentNames();
        for (int i = 0; i < names.length; i = i + 1) {
            if (names[i] != null) {
                try {
                    getContext().getMainModule().deleteAttachment(names[i]);
                } catch (final Throwable ex) {
                    LOG.log(Level.WARNING, "Unable to delete attachment: " + names[i]);
                }
            }
        }
    }

    /**
     * Finds the value an attachment points at, in this order: a stored value under the
     * attachment's key; a table with a column of that key, giving the only cell of a single-row
     * table with one row, or else the column's number value; finally createAttachmentValue, whose
     * key is written back to the attachment so the next lookup finds it directly. If none is
     * found, a warning is logged and null returned.
     */
    private BaseField findAttachmentValue(String name) {
        Attachment attachment = getOwner().getAttachment(name);
        if (attachment != null && StringUtils.hasText(attachment.getValueKey())) {
            if (valueMap.hasValue(attachment.getValueKey())) {
                return getValueByKey(attachment.getValueKey());
            }
            for (final BaseField value : valueMap.getValues()) {
                if (value instanceof TableModel) {
                    final TableModel table = (TableModel) value;
                    final int column = table.indexOfColumn(attachment.getValueKey());
                    if (column != -1) {
                        if (table.isSingleRowTable() && (table.getRowCount() == 1)) {
                            return table.getCellValue(0, column);
                        }
                        return getDoubleValue(table.getKey(), attachment.getValueKey());
                    }
                }
            }
            BaseField created = createAttachmentValue(attachment);
            if (created != null) {
                attachment.setValueKey(created.getKey());
                return created;
            }
        }
        LOG.log(Level.WARNING, "Unexpected.", new Error("Unable to get value for attachment."));
        return null;
    }

    /**
     * Subclasses can create the value for an attachment; null by default.
     */
    protected BaseField createAttachmentValue(Attachment descriptor) {
        return null;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[valueNamespace=" + getNamespace() + "]";
    }

    public void onPostSave() {
        // Called after a save; each tracked case is started.
        for (final ConsistencyCase genericCase : (List<ConsistencyCase>) postProcessList) {
            genericCase.onStart();
        }
    }

    public void onSaveEnd() {
        // Each tracked case is ended.
        for (final ConsistencyCase genericCase : (List<ConsistencyCase>) postProcessList) {
            genericCase.onEnd();
        }
    }

    /**
     * Hands a copy of the values to the collector, then refreshes the main-module entry for this
     * page when its status is relevant or it is a master-data module.
     */
    public void collectValues(ValueCollector collector) {
        Iterator iterator = new ArrayList<>(getValues()).iterator();
        while (iterator.hasNext()) {
            collector.add((BaseField) iterator.next());
        }
        // Indexed modules use their index, others -1.
        int formIndex = (this instanceof IndexedModule) ? ((IndexedModule) this).getIndex() : -1;
        String namespace = getNamespace();
        final String ns = getOwner().getControlDescription(namespace);
        if (ns != null) {
            namespace = ns;
        }
        ModuleHandle module = getContext().getMainModule().findModule(namespace, formIndex);
        if (module != null && (isStatusRelevant() || (this instanceof AbstractStammdata))) {
            module.refresh();
        }
    }

    /**
     * Refreshes every value through clearEditFlagsOf.
     */
    public void clearAllFlags() {
        for (final BaseField value : getValues()) {
            clearEditFlagsOf(value.getKey());
        }
    }

    /**
     * Control groups are expanded to their members; ids without an alias give null and are
     * skipped. Any exception stops the loop and is logged.
     */
    public void readModuleList(final List<PrintControl> controls) {
        try {
            for (final PrintControl binding : controls) {
                if (binding instanceof ControlGroup) {
                    final ControlGroup group = (ControlGroup) binding;
                    for (int entry = 0; entry < group.getControlCount(); entry++) {
                        clearEditFlagsOf(getAlias(group.getControl(entry).getId(), -1));
                    }
                    continue;
                }
                clearEditFlagsOf(getAlias(binding.getId(), -1));
            }
        } catch (final Exception e) {
            LOG.log(Level.WARNING, "unexpected", e);
        }
    }

    /**
     * Skipped values are left alone; tables with dynamic rows refresh them, other tables reload
     * them, and plain values refresh their state. A missing value is created first.
     */
    private void clearEditFlagsOf(String key) {
        if (key != null) {
            BaseField value = getValueByKey(key);
            if (!value.isSkipped()) {
                if (value instanceof TableModel) {
                    final TableModel table = (TableModel) value;
                    if (table.hasDynamicRows()) {
                        table.refreshRows();
                    } else {
                        table.reloadRows();
                    }
                } else {
                    value.refreshState();
                }
            }
        }
    }

    public final InstanceContext getContext() {
        return getOwner().getContext();
    }

    public String getOwnerNamespace() {
        return getNamespace();
    }

    /**
     * Reads the property value and applies it to the field.
     *
     * @param field
     * @param fieldId
     * @param properties
     */
    protected final void bindProperty(BaseField field, String fieldId, IPropertyBag properties) {
        // The property is applied even when its value is null.
        bindProperty(field, fieldId, properties, true);
    }

    /**
     * With force, the property value is set whatever it is; without force, only a non-null value
     * with non-blank text is set. A missing property changes nothing, and any exception is logged.
     */
    protected final void bindProperty(BaseField field, String fieldId, IPropertyBag properties, boolean force) {
        try {
            IProperty property = properties.getProperty(fieldId);
            if (property != null) {
                Object value = property.getValue();
                if (force) {
                    field.setValue(value);
                } else if (value != null && StringUtils.hasText(property.getStringValue())) {
                    field.setValue(value);
                }
            }
        } catch (final Exception e) {
            LOG.log(Level.WARNING, "failed to apply tax manager property '" + fieldId + "': " + e);
        }
    }

    /**
     * Never null: a missing property, a non-string value or any failure gives "".
     */
    protected final String readStringProperty(String propertyId, IPropertyBag holder) {
        String text = null;
        try {
            IProperty property = holder.getProperty(propertyId);
            if (property != null) {
                text = (String) property.getValue();
            }
        } catch (final ClassCastException e) {
            LOG.log(Level.WARNING, "failed to cast tax manager property to String'" + propertyId + "': " + e);
        } catch (final Exception e) {
            LOG.log(Level.WARNING, "failed to get tax manager property value'" + propertyId + "': " + e);
        }
        return (text != null ? text : "");
    }

    /**
     * An empty field exports null, otherwise its display text.
     */
    protected final void exportProperty(ComboField field, String fieldId, IPropertyBag properties) {
        try {
            properties.putProperty(PropertyFactory.newProperty(fieldId, field.isEmpty() ? null : field.getDisplayText()));
        } catch (PropertyException e) {
            LOG.log(Level.WARNING, "failed to save tax manager property '" + fieldId + "': ", e);
        }
    }

    /**
     * An empty date exports null, otherwise its date text.
     */
    protected final void exportProperty(DateCell field, String fieldId, IPropertyBag properties) {
        try {
            properties.putProperty(PropertyFactory.newProperty(fieldId, field.isEmpty() ? null : field.getDateText()));
        } catch (PropertyException e) {
            LOG.log(Level.WARNING, "failed to save tax manager property '" + fieldId + "': ", e);
        }
    }

    protected final void exportProperty(BooleanCell field, String fieldId, IPropertyBag properties) {
        try {
            properties.putProperty(PropertyFactory.newProperty(fieldId, field.isChecked()));
        } catch (PropertyException e) {
            LOG.log(Level.WARNING, "failed to save tax manager property '" + fieldId + "': ", e);
        }
    }

    /**
     * Links each column value of each table to its hidden companion, the column value's key plus
     * "_calc", creating the companion if missing; the link flag is true for unmarked columns. A
     * table without a descriptor throws TableBindingException, which stops the remaining tables.
     */
    private void bindTableFormulas() throws TableBindingException {
        for (final Iterator iter = getEntries().iterator(); iter.hasNext();) {
            final Object object = iter.next();
            if (object instanceof TableModel) {
                final TableModel table = (TableModel) object;
                final TableDescriptor descriptor = table.getDescriptor();
                if (descriptor != null) {
                    final String[] columns = descriptor.getColumnNames();
                    if (columns != null) {
                        for (final String columnName : columns) {
                            final DoubleValue column = findTableCell(table, columnName);
                            final DoubleValue hidden = getNumberByKey(calcKey(column.getKey()));
                            column.linkTo(hidden, !column.isMarked());
                            new ColumnLinkHandler(table, columnName, hidden);
                        }
                    }
                } else {
                    LOG.log(Level.WARNING, "Failed to obtain table descriptor."
                            + " Table: " + table.getKey());
                    throw new TableBindingException(table);
                }
            }
        }
    }

    /**
     * Searches the header values by key in upper case.
     *
     * @param key
     * @return
     */
    protected BaseField getRawValue(String key) {
        // Header values are looked up by the upper-cased key.
        return headerValues.getValue(key.toUpperCase());
    }

    public final void addRawValue(final BaseField value) {
        headerValues.putValue(value.getKey(), value);
    }

    public final void removeRawValue(final BaseField value) {
        headerValues.removeValue(value.getKey());
    }

    /**
     * Navigation with an undefined mode.
     */
    public final void addCategoryValue(final int category, final BaseField target, final BaseField... values) {
        addCategoryValue(category, target, NavigationMode.Undefined, values);
    }

    /**
     * Each value becomes a navigation goal from the target's key under the category.
     */
    public final void addCategoryValue(final int category, final BaseField target, final NavigationMode mode, final BaseField... values) {
        for (final BaseField value : values) {
            navigate(category, target.getKey(), value.getKey(), mode);
        }
    }

    /**
     * Registers each pair with the first flag false, unlike navigate, which passes true.
     */
    public final void addNavigation(final NavigationTarget source, final NavigationTarget... targets) {
        for (final NavigationTarget target : targets) {
            getContext().getNavigator().navigate(false, source, target, false);
        }
    }

    public final void addCategoryValue(final int category, final FieldKey source, final NavigationMode mode, final FieldKey... targets) {
        for (final FieldKey target : targets) {
            navigate(category, source.getKey(), target.getKey(), mode);
        }
    }

    /**
     * Adds each link in both directions, the reverse one with the opposite mode.
     */
    public final void linkCategoryValue(final int category, final FieldKey source, final NavigationMode mode, final FieldKey... targets) {
        for (final FieldKey target : targets) {
            addCategoryValue(category, source, mode, target);
            addCategoryValue(category, target, mode.opposite(), source);
        }
    }

    /**
     * The origin carries the category and the goal the mode; the other coordinates are -1.
     */
    private final void navigate(final int category, final String source, final String target, final NavigationMode mode) {
        final NavigationTarget origin = new NavigationTarget(source, category, -1, -1);
        final NavigationTarget goal = new NavigationTarget(target, -1, -1, -1, mode);
        getContext().getNavigator().navigate(true, origin, goal, false);
    }

    public String getInstanceId() {
        return instanceId;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public void onLoadComplete() {
    }

    public final void resetInstanceId() {
        instanceId = new UniqueId().toString();
    }

    /**
     * Attaches listeners to all values of this module.
     * @param fieldListener
     * @param propertyListener
     */
    public void attachListeners(final PropertyChangeListener fieldListener, final PropertyChangeListener propertyListener) {
        // Only values stored at the call get attached and get listeners; values created later are
        // not covered.
        for (final BaseField field : getValues()) {
            field.attach(this);
            FieldText.bindListeners(field, fieldListener, propertyListener);
        }
    }

    /**
     * Removes listeners from all values of this module.
     *
     * @param fieldListener
     * @param propertyListener
     */
    public void detachListeners(final PropertyChangeListener fieldListener, final PropertyChangeListener propertyListener) {
        // Removes the listeners from the values stored at the call.
        for (final BaseField field : getValues()) {
            FieldText.unbindListeners(field, fieldListener, propertyListener);
        }
    }

    /**
     * For every control id that has a value, the value, its table descriptor and the alias under
     * the id are removed.
     */
    public void resetMarked(List<PrintControl> controls) {
        for (final PrintControl control : controls) {
            String key = control.getId();
            if (hasValue(key)) {
                removeValue(key);
                removeAlias(key);
            }
        }
    }

    /**
     * These are disposed and cleared by dispose.
     */
    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public int getPriority() {
        return -1;
    }

    /**
     * A status-relevant module becomes computed, and if it or any direct child is computed, all of
     * them are marked computed. Example: a module with one computed child marks itself and every
     * child computed.
     */
    public void updateValueState() {
        if (isStatusRelevant()) {
            setComputed(true);
        }
        boolean coloured = isComputed();
        List<ValueModule> children = getChildren();
        if (!coloured) {
            for (final ValueModule module : children) {
                if (module.isComputed()) {
                    coloured = true;
                    break;
                }
            }
        }
        if (coloured) {
            setComputed(true);
            for (final ValueModule module : children) {
                module.setComputed(true);
            }
        }
    }

    /**
     * Checks in order: blocked gives false, design mode true, not initialized true, otherwise the
     * stored flag. The base isInitialized returns false, so the base module reports true unless
     * blocked.
     */
    public final boolean isComputed() {
        if (isComputedBlocked()) {
            return false;
        }
        if (AppContext.getInstance().isDesignMode()) {
            return true;
        }
        if (!isInitialized()) {
            return true;
        }
        return computed;
    }

    protected boolean isComputedBlocked() {
        return false;
    }

    /**
     * In design mode any change leaves the flag true; a call with the current value does nothing.
     */
    public final void setComputed(boolean computed) {
        if (this.computed != computed) {
            this.computed = computed;
            if (AppContext.getInstance().isDesignMode()) {
                this.computed = true;
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    public void setDialogListener(Disposable listener) {
        this.dataListener = listener;
    }

    public List<ValueModule> getChildren() {
        return children;
    }

    /**
     * Links both ways: A.linkModule(B) adds B to A, then B.linkModule(A) adds A to B and calls
     * A.linkModule(B) again, which stops because A already holds B.
     */
    public final void linkModule(final ValueModule module) {
        if (!children.contains(module)) {
            children.add(module);
            module.linkModule(this);
        }
    }

    /**
     * Turns off filtering of every combo value, including combo cells in the rows of tables.
     */
    public void clearEditFlags() {
        for (final BaseField field : valueMap.getValues()) {
            if (field instanceof ComboField) {
                ((ComboField) field).setFiltering(false);
                continue;
            }
            if (field instanceof TableModel) {
                Iterator iterator = ((TableModel) field).getRows().iterator();
                while (iterator.hasNext()) {
                    for (final BaseField cell : ((CellRecord) iterator.next()).getCells()) {
                        if (cell instanceof ComboField) {
                            ((ComboField) cell).setFiltering(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks values with specified keys.
     *
     * @param keys
     */
    public final void markKeys(List<String> keys) {
        // Unknown keys are skipped without creating values.
        for (final String key : keys) {
            final BaseField field = valueMap.getValue(key);
            if (field != null) {
                field.setMarked(true);
            }
        }
    }

    /**
     * Sets the frozen flag only; freeze commits values without setting it.
     */
    public final void markFrozen() {
        frozen = true;
    }

    public boolean isFreezable() {
        return true;
    }

    /**
     * Commits every stored value.
     */
    public void freeze() {
        for (final BaseField field : getValues()) {
            field.commit();
        }
    }

    public void onFrozen() {
    }

    /**
     * Returns document type of this value module.
     *
     * @return
     */
    public DocumentType getDocumentType() {
        return DocumentType.KantonatleSteuerverwaltung;
    }

    public final boolean isFrozen() {
        return frozen;
    }

    /**
     * Adds a validation rule of this page.
     */
    public void addRule(Rule rule) {
        // getRules builds the page's rules first, so rules added before the first getRules call
        // come after the built ones.
        getRules().add(rule);
    }

    /**
     * Returns the validation rules of this page; the first call has the page build them.
     */
    public List<Rule> getRules() {
        // buildValidationRules runs once, after the list exists, so addRule works inside it.
        if (rules == null) {
            rules = new ArrayList<>();
            buildValidationRules();
        }
        return rules;
    }

    /**
     * Hook in which a page adds its validation rules with addRule.
     */
    public void buildValidationRules() {
    }

    /**
     * Hook called when the page is switched on or off; pages that react override it.
     */
    public void setActive(boolean active) {
    }

    /**
     * A module is active while its status cell marks it as holding data relevant for output.
     */
    @Override
    public boolean isActive() {
        return isStatusRelevant();
    }

    /**
     * Resets every value; a full reset also clears what a value keeps besides its content.
     */
    @Override
    public void reset(boolean full) throws ModuleException {
        // The first runtime failure stops the loop and is wrapped in ModuleException; values after
        // it are not reset.
        try {
            for (final BaseField field : getValues()) {
                field.reset(full);
            }
        } catch (RuntimeException e) {
            throw new ModuleException("Cannot reset module " + this, e);
        }
    }

    /**
     * Guards prepareValues so it runs once.
     */
    private boolean setUp;

    /**
     * Prepares the page once it is built or read: AbstractTaxData runs this for every module of
     * the declaration (setupDataModel), a directory for each of its rows. The page is set up once:
     * first the values and tables of its form definition and the column values of its tables (each
     * following the sum of its column), then its defaults when it is new, its
     * links and listeners in any case (setup).
     */
    @Override
    public void prepareValues() {
        // The flag is set before the work, so a nested call returns at once.
        if (!setUp) {
            setUp = true;
            readFormDefinition();
            // the tables a read declaration loads anew take the descriptors read with its state
            for (final TableModel table : valueMap.getValueList()) {
                // Tables loaded anew lack descriptors, and tableMap holds the ones read with the
                // state.
                if (table.getDescriptor() == null && tableMap.get(table.getKey()) != null) {
                    table.setDescriptor((TableDescriptor) tableMap.get(table.getKey()));
                }
            }
            try {
                // A table without a descriptor ends column binding for the remaining tables, and
                // this is logged at FINE only.
                bindValues(false);
            } catch (TableBindingException e) {
                LOG.log(Level.FINE, "tables of " + getNamespace() + " keep no column values.", e);
            }
            // A module not loaded from a file is set up as initial.
            setup(!isLoaded());
        }
    }

    /**
     * Hook run after all modules prepared their values; a page takes over values of others here.
     */
    @Override
    public void prepareConnectedValues() {
    }

    /**
     * Sets the values the mappings name (their control ids) in this module.
     */
    public void setMappings(List<TextUtils> mappings) {
        // extract is true, so non-generated values are set too; ignored mappings and ids that
        // resolve to nothing are skipped.
        for (final TextUtils mapping : mappings) {
            final BaseField value = resolveValue(mapping.getControlId(), -1, true);
            if (value != null && !mapping.isIgnored()) {
                value.setValue(mapping.getValue());
            }
        }
    }

    public final boolean isDirty() {
        return dirty;
    }

    /**
     * Set when the module was read from a declaration file.
     */
    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * Set when the module's values changed since the declaration was last saved.
     */
    public final void setModified(boolean modified) {
        this.modified = modified;
    }

    public final boolean isModified() {
        return modified;
    }

    public final void markSaved() {
        setModified(false);
    }

    /**
     * Clears the flag that tells whether the last import changed a value of this module.
     */
    public final void resetImportState() {
        importFlag = false;
    }

    public final void setImportFlag(boolean changed) {
        importFlag = changed;
    }

    public final boolean hasImportChanges() {
        return importFlag;
    }

    /**
     * Takes over the lock, computed and frozen state of a module of the same kind.
     */
    public void copyStateFrom(ValueModule source) {
        // The lock goes through setLocked, so field states follow; computed goes through
        // setComputed, so design mode still forces true.
        setLocked(source.isLocked());
        setComputed(source.isComputed());
        frozen = source.frozen;
        dirty = source.dirty;
    }

    /**
     * Empties every value of this module.
     */
    public void clearValues() {
        // Each value clears itself.
        for (final BaseField field : getValues()) {
            field.clear();
        }
    }

    public ImportResult createImportResult(ValueModule source) {
        // The result records whether the last import changed a value here.
        return new ImportResult(this, source, hasImportChanges());
    }

    public final void setDirtyState(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirtyAllowed() {
        return false;
    }

    /**
     * Refreshes every value as the module is unloaded.
     */
    public void onUnload() {
        clearAllFlags();
    }

    /** Runs after the module's lock state changed; pages lock or free their fields to match. */
    public void updateFieldStates(boolean locked) {
    }

    /** Shows a context message of this page in the status bar (kind and force: the caller's message type and repeat flag). */
    public void showContextMessage(String text, byte kind, boolean force) {
        // kind and force are not used by the base; null text shows nothing.
        if (text != null)
            StatusDisplay.showMessage(text);
    }

    public AppContext getAppContext() {
        return AppContext.getInstance();
    }

    /** Links the module's fields to each other once they are bound (choice lists, derived flags); nothing by default. */
    public void initLinks() {
    }

    /** Binds the page's fields to the master data fields they show; nothing by default. */
    public void bindOwnerFields() {
    }

    /**
     * Ends the import of one page (from 1) of last year's form of another program: a page imports
     * here what it takes beside its fields; nothing by default.
     */
    protected void finishTablePage(TableImporter importer, int page) {
    }

    /** Ends the take-over of one page (from 1) from the same page of another declaration; nothing by default. */
    protected void finishValuePage(ValueImporter importer, int page) {
    }

    private boolean formRead;

    /**
     * Makes the values, tables and aliases of the page's form definition, /forms/&lt;namespace&gt;.xml
     * (the layout its printout uses too), once: before a read page's state, else when the page is
     * prepared. A page without one keeps what it has.
     */
    protected void readFormDefinition() {
        // The flag is set before loading, so a module without a layout is not looked up again.
        if (formRead) {
            return;
        }
        formRead = true;
        ControlContainer layout = ControlContainer.forForm(getNamespace());
        if (layout != null) {
            // Binds all controls of the layout with category -1.
            applyCategoryEntries(layout.getControls(), -1);
        }
    }

    /**
     * Created together with its forwarder on the first getChangeSupport call.
     */
    private ChangeSupport changeSupport;
    private PropertyChangeListener changeForwarder;

    /**
     * The listeners of this page's value changes: a change of the value of any field the page holds
     * at the call reaches them, with the page as source.
     */
    public ChangeSupport getChangeSupport() {
        // The forwarder is made once; each call removes it from and adds it to every current
        // field, so no field holds it twice and fields added since the last call start forwarding.
        // Only changes of the "value" property fire a state change.
        if (changeSupport == null) {
            changeSupport = new ChangeSupport(this);
            changeForwarder = evt -> {
                if ("value".equals(evt.getPropertyName())) {
                    changeSupport.fireStateChanged();
                }
            };
        }
        for (BaseField field : getValues()) {
            field.removePropertyChangeListener(changeForwarder);
            field.addPropertyChangeListener(changeForwarder);
        }
        return changeSupport;
    }
}
