/*
 * Binds one domain value entity to a UI field in both directions. Reading, in update, pulls the
 * entity value through the converter into the field, fills combo lists from a list provider, and
 * mirrors the entity's calculated and overridden state by connecting the field to a read-only
 * source copy and by setting or clearing its override. Writing starts at a property change
 * listener on the field and runs through prepareUpdateContext and updateDomainModel, which convert
 * the field value back, push it into the domain model and return a context whose change tracker
 * the binder then applies. The converter chosen in createValueHandler serves both directions and
 * the combo list filling.
 */
package unnamed;

import com.beltavia.app.tool.RuntimeFlags;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

class PropertyBinding extends AbstractBinding implements CellBinding {

    private static final Logger logger = Logger.getLogger(PropertyBinding.class.getName());
    /**
     * True until the first update ends, even when that update throws; updateComboBoxValues uses it
     * to fill lists of non-filterable providers just once.
     */
    protected boolean initialUpdatePending = true;

    private PropertyChangeListener propertyListener;
    /**
     * The field listener is added only when this flag is set and the model is listenable.
     */
    private final boolean listenOnCreate;

    public PropertyBinding(AbstractBinder parentBinder, BaseField rootModel,
            BindingContext bindingContext, ValueEntity bindingModel,
            BindingMode mode, BindingHandler bindingHandler, Object bindingGroup, 
            ChoiceField groupMarker, boolean listenForChanges) {
        super(parentBinder, rootModel, bindingContext, bindingModel, mode,
                bindingHandler, bindingGroup, groupMarker);
        this.listenOnCreate = listenForChanges;

        // listen on changes if specified and listenable model
        if (isListenable() && listenOnCreate) {
            // Without this listener, edits in the field never reach the domain model; unbind
            // removes it again.
            addBindingListener();
        }

    }

    /**
     * A ChoiceField group gets a LookupConverter; an enum-bound string entity whose constraints
     * carry an enumeration gets a MappingConverter seeded with the enumeration values; every other
     * case falls back to the base handler.
     */
    @Override
    protected BindingHandler createValueHandler(Object bindingGroup,
            BindingContext bindingContext, DomainEntity bindingModel,
            BindingMode bindingMode) {
        if (bindingGroup instanceof ChoiceField) {
            return new LookupConverter((ValueEntity) bindingModel);

        } else {
            if (bindingModel instanceof StringEntity && isEnumBound()) {
                StringEntity entity = (StringEntity) bindingModel;
                if (entity.getConstraints() != null
                        && entity.getConstraints().getEnumeration() != null) {
                    return new MappingConverter(entity
                            .getConstraints().getEnumerationValues(null));
                }
            }
            return super.createValueHandler(bindingGroup, bindingContext,
                    bindingModel, bindingMode);
        }
    }

    /**
     * Returns the converter only when it is a MappingConverter, so fillComboBoxValues can add list
     * mappings to it; otherwise null.
     */
    private MappingConverter getEnumHandler() {
        if (getConverter() instanceof MappingConverter)
            return (MappingConverter) getConverter();
        else
            return null;
    }

    public ValueEntity getPropertyModel() {
        return (ValueEntity) super.getBindingModel();
    }

    /**
     * syncMissing records that the binding state or the combo lists changed. When syncValueState
     * writes a new value the flag is reset, so fireChange runs only for changes that did not also
     * change the value. Any exception is logged, not rethrown.
     */
    @Override
    public void update(DataContext updateContext) {
        try {
            // A missing scope is only logged; the update still goes on with this context.
            if (!updateContext.isScopeAvailable()) {
                logger.warning("Skipping non-existent update context: " + updateContext);
            }

            boolean syncMissing = false;

            // Both checks run every time, because they are separate statements, so the lists are
            // filled even when the state already changed.
            if (super.updateState(updateContext, true))
                syncMissing = true;

            if (updateComboBoxValues(updateContext))
                syncMissing = true;

            Object propertyValue = getPropertyModel().getValue(updateContext);

            // The converter turns the domain value into the field's representation before it is
            // compared and written.
            if (getConverter() != null) {
                propertyValue = getConverter().toFieldValue(propertyValue, getParameter(), this, updateContext);
            }

            boolean isCalculated = getPropertyModel().isCalculated(updateContext);
            boolean isOverridden = getPropertyModel().isOverridden(updateContext);
            if (syncValueState(isCalculated, isOverridden, propertyValue))
                syncMissing = false;

            if (syncMissing) {
                getModel().fireChange();
            }

        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Exception in binding " + getModel(), e);

        } finally {
            initialUpdatePending = false;
        }

    }

    /**
     * Returns true only when a value was written into the field or its source.
     */
    protected boolean syncValueState(boolean isCalculated, boolean isOverridden, Object propertyValue) {
        boolean updatePerformed = false;

        // connect to source for calculated values, otherwise disconnect
        if (isCalculated) {
            if (!getModel().isConnected()) {
                // Cloning gives the source field the same type and settings as the field it backs.
                getModel().connectSource((BaseField)getModel().clone());
                // only the calculation writes the source; the user types over the field itself
                getModel().getSourceField().setReadOnly(true);
                // A combo source also takes values outside its list, so a calculated result that
                // is not a list entry can still be held.
                if (getModel() instanceof ComboField)
                    ((ComboField)getModel().getSourceField()).setRestrictToList(false);
            }
        } else {
            if (getModel().isConnected()) {
                if (getModel().hasOverride()) { 
                    // The override is cleared before disconnecting, so no override stays on a
                    // field that has no source.
                    getModel().clearOverride();
                }
                getModel().disconnect();
            }
        }

        // This case arises when the entity is overridden but not calculated, since the branch
        // above then disconnects; the override is not mirrored.
        if (isOverridden && !getModel().isConnected()) {
            logger.log (Level.WARNING, "can't sync overridden state for entity [" + getPropertyModel().getPath() + 
                    "], because the source [" + getModel().getPath() + "] don't have a connected value.");
        }

        if (getModel().isConnected()) { // can only override connected values
            if (isOverridden) {
                if (!getModel().hasOverride()) {
                    getModel().setOverride();
                }
            } else  { // not overridden
                if (getModel().hasOverride()) {
                    getModel().clearOverride();
                }
            }
        }

        // Calculated and not overridden writes into the source field, so the field shows the
        // calculation; in every other case the field itself takes the value. Example: isCalculated
        // true, isOverridden true writes the field and leaves the source untouched.
        BaseField target = (isCalculated && !isOverridden ? getModel().getSourceField() : getModel());
        // The equality check skips writes when nothing changed, which keeps the return value
        // false.
        if (!valuesEqual(target.getValue(), propertyValue)) {
            target.setValue(propertyValue);
            updatePerformed = true;
        }
        return updatePerformed;
    }

    /**
     * Lists are filled on the first update, or on every update when the provider's boolean value
     * is true; failures are logged and count as no change.
     */
    protected boolean updateComboBoxValues(DataContext updateContext) {
        boolean updatePerformed = false;

        try {
            // fill the list on the first update, and on every update for filterable lists
            if (getPropertyModel().getConstraints() instanceof CountedListProvider
                    && getModel() instanceof ComboField
                    && (((CountedListProvider) getPropertyModel().getConstraints()).getBooleanValue() || initialUpdatePending)) {
                updatePerformed = fillComboBoxValues(updateContext, this, null);
            }
        } catch (Throwable e) {
            logger.log(Level.WARNING, "Unexpected", e);
        }

        return updatePerformed;
    }
    
    /**
     * Static so a caller can pass its own locale, or null for the default messages. Returns false
     * when the constraints are not a CountedListProvider, the field is not a ComboField or the
     * list evaluates to null.
     */
    public static boolean fillComboBoxValues(DataContext updateContext, PropertyBinding binding, Locale locale) {
        if (binding.getPropertyModel().getConstraints() instanceof CountedListProvider
                && binding.getModel() instanceof ComboField) {
            NamedValueList valueList = ((CountedListProvider) binding.getPropertyModel().getConstraints()).evaluateList(updateContext);
            if (valueList != null) {

                ComboField comboBox = (ComboField) binding.getModel();

                // With a TextResourceSource converter, titles become the shown values and short
                // titles the keys; the same arrays also go to a ComboField source, so a connected
                // field offers the same choices.
                if (binding.getConverter() instanceof TextResourceSource) {
                    valueList.getValues();
                    String[] mappingKeys = null;
                    TextResourceSource source = (TextResourceSource) binding.getConverter();
                    Collection<String> lookupValues = source.getResources(valueList.getValues(), "title");
                    Collection<String> subTitleValues = null;
                    subTitleValues = source.getResources(valueList.getValues(), "short-title");

                    String[] values = lookupValues.toArray(new String[lookupValues.size()]);
                    String[] keys = (subTitleValues == null ? null : subTitleValues.toArray(new String[subTitleValues.size()]));
                    comboBox.setLists(
                    		values,
                    		keys
                    		);
                    
                    if (comboBox.getSourceField() instanceof ComboField && (values != null || keys != null))
	                    ((ComboField)comboBox.getSourceField()).setLists(
	                    		values,
	                    		keys
	                    		);

                    return true;

                } else {
                    // Otherwise each entry gets a label from the messages, and the arrays stay
                    // parallel, one slot per entry.
                    List<ValueEntry> entries = valueList.getEntries();

                    String[] keys = new String[entries.size()];
                    String[] values = new String[entries.size()];
                    String[] mappingKeys = new String[entries.size()];
                    Messages messages = (locale != null ? Messages.getInstance(locale) : Messages.getInstance());

                    for (int i = 0; i < keys.length; i++) {
                        ValueEntry entry = entries.get(i);

                        // The raw entry values as strings, null for a null value; they are the
                        // domain-side keys handed to the enum converter.
                        mappingKeys[i] = entry.getValue() != null ? entry.getValue().toString() : null;
                        String value = null;

                        // Lookup order: the entry-specific key "<listName>.<value>", then one key
                        // for the whole list formatted with the entry parameters, else the raw
                        // value. Example: list "color", entry 2 uses "color.2" if present, else
                        // "color", else "2".
                        if (messages.hasKey("ComboBoxValues", valueList.getName() + "." + entry.getValue()))
                            value = messages.format("ComboBoxValues", valueList.getName() + "." + entry.getValue(), entry.getParameters());
                        else if (messages.hasKey("ComboBoxValues", valueList.getName()))
                            value = messages.format("ComboBoxValues", valueList.getName(), entry.getParameters());
                        else
                            value = mappingKeys[i];

                        // A null label leaves keys[i] and values[i] null.
                        if (value != null) {
                            // a label may carry its short key before the separator
                            if (value.contains("¦")) {
                                // Example: "A ¦ Alpha" gives key "A" and value "Alpha"; a label
                                // without the separator keeps the raw value as its key.
                                String[] temp = value.split("¦");
                                keys[i] = temp[0].trim();
                                values[i] = temp[1].trim();
                            } else {
                                keys[i] = mappingKeys[i];
                                values[i] = value;
                            }
                        }
                    }
                    // Hands the pairs of raw value and shown key to the enum converter before the
                    // lists are set.
                    if (binding.getEnumHandler() != null)
                        binding.getEnumHandler().addMappings(mappingKeys, keys);

                    comboBox.setLists(values, keys);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The returned context carries the change tracker that the field listener hands to the binder.
     */
    @Override
    public DataContext prepareUpdateContext() {
        DataContext updateContext = newUpdateContext();
        updateDomainModel(updateContext);

        return updateContext;
    }

    void updateDomainModel(DataContext updateContext)
    {
        try {
            // The origin is MODEL only in strict mode for properties that can never be calculated;
            // otherwise it is USER.
            boolean mayBeCalculated = getPropertyModel().mayBeCalculated(updateContext);
            ChangeOrigin originHint = 
                (RuntimeFlags.isStrictMode() && !mayBeCalculated ? ChangeOrigin.MODEL : ChangeOrigin.USER);

            // Three cases: the model is overridden but the field no longer is, so
            // updateOverrideState is called with false; the property is not calculated or the
            // field overrides it, so the converted field value is written; otherwise the value
            // comes from the calculation and nothing is written.
            if (getPropertyModel().isOverridden(updateContext)
                    && !getModel().hasOverride()) { 
                getPropertyModel().updateOverrideState(updateContext, false, originHint);
            } else if (!getPropertyModel().isCalculated(updateContext)
                    || getModel().hasOverride()) { 
                Object propertyValue = getConvertedValue();
                // The timing around the write is measured only when FINEST logging is on.
                if (logger.isLoggable(Level.FINEST)) {
                    long l0 = System.currentTimeMillis();
                    getPropertyModel().updateValue(updateContext, propertyValue, originHint);
                    long l1 = System.currentTimeMillis();
                    logger.finest("Domain model update, entry point=" + getPropertyModel().getPath() + " - Time elapsed=" + (l1 - l0) + " msecs");
                } else {
                    getPropertyModel().updateValue(updateContext, propertyValue, originHint);
                }
            }

            // Pending tasks run in all three cases, also when nothing was written.
            updateContext.runPendingTasks();

        } catch (Throwable e) {
            logger.log(Level.WARNING, "Update exception", e);
        }
    }

    /**
     * Takes the field value, or null when the field has none, and converts it to the domain type.
     * Blank strings become null, e.g. "   " gives null, so emptying a text field clears the value.
     */
    protected Object getConvertedValue() {
        Object propertyValue = (getModel().hasValue() ? getModel().getValue() : null);
        if (getConverter() != null)
            propertyValue = getConverter().toDomainValue(propertyValue, getParameter(), this);

        if (propertyValue instanceof String && StringUtils.isBlank((String)propertyValue)) propertyValue = null;
        return propertyValue;
    }

    @Override
    public void unbind() {
        // The listener goes before super.unbind, so later field changes no longer write to the
        // model.
        if (propertyListener != null) {
            getModel().removePropertyChangeListener(propertyListener);
            propertyListener = null;
        }

        super.unbind();
    }

    /**
     * Rules: two nulls are equal; two BigDecimals use equals, so scale counts and 1.0 differs from
     * 1.00; two Doubles use Double.equals; other number pairs compare as doubles, so Integer 5
     * equals Double 5.0; FALSE and null count as equal both ways; otherwise the first value's
     * equals decides, and null against a non-false value is unequal.
     */
    protected boolean valuesEqual(Object rootModelValue, Object propertyValue) {
        // used to check whether an update is necessary
        if (rootModelValue == null && propertyValue == null) {
            return true;
        } else if (rootModelValue instanceof BigDecimal && propertyValue instanceof BigDecimal) {
            BigDecimal f1 = (BigDecimal) rootModelValue;
            BigDecimal f2 = (BigDecimal) propertyValue;
            return f1.equals(f2);
        }  else if (rootModelValue instanceof Double && propertyValue instanceof Double) {
            Double f1 = (Double) rootModelValue;
            Double f2 = (Double) propertyValue;
            return f1.equals(f2);
        } else if (rootModelValue instanceof Number && propertyValue instanceof Number) {
            double f1 = ((Number) rootModelValue).doubleValue();
            double f2 = ((Number) propertyValue).doubleValue();
            return f1 == f2;
        } else if ((Boolean.FALSE.equals(rootModelValue) && propertyValue == null)
                || (rootModelValue == null && Boolean.FALSE.equals(propertyValue))) {
            return true;
        } else if (rootModelValue != null) {
            return rootModelValue.equals(propertyValue);
        } else {
            return false;
        }
    }


    // Dynamic update support

    protected void addBindingListener() {

        // push UI changes of the field into the domain model
        propertyListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The work runs only when the binder registers this binding; if it refuses,
                // nothing happens and finishUpdates is not called. Once registered, finishUpdates
                // runs in the finally block even when preparing or applying throws.
                if (getBinder().registerBinding(PropertyBinding.this))
                    try {
                        // With sync disabled every change is pushed; with sync enabled only when
                        // the binder accepts updates from this binding.
                        if (!RuntimeFlags.isSyncEnabled() || getBinder().acceptsUpdateFrom(PropertyBinding.this)) {
                            DataContext updateContext = prepareUpdateContext();

                            // The binder gets the tracked changes, the event source and this
                            // binding, and applies the changes.
                            getBinder().applyUpdatesFrom(updateContext.getChangeTracker(), evt.getSource(), PropertyBinding.this);
                        }
                    } finally {
                        getBinder().finishUpdates();
                    }
            }
        };
        // The listener is kept in a field so unbind can remove this exact instance.
        getModel().addPropertyChangeListener(propertyListener);
    }
    

    /**
     * Returns the same entity as the base getter, typed as the property model.
     */
    @Override
    public DomainEntity getBindingModel() {
        return getPropertyModel();
    }
    


}
