package unnamed;

/**
 * Base of the bindings an AbstractBinder creates: a bound object (a field, table, directory or
 * module), the key of its domain value, the entity, the mode and an optional converter with its
 * parameter. The modes as the binders use them: TwoWay both ways; OneWayToSource shows the domain
 * model (the source) in the bound object; OneWay lets the bound object write into the domain model.
 */
abstract class AbstractValueBinding implements Binding {

    private final AbstractBinder binder;
    private final Object target;
    private final BindingContext key;
    private final DomainEntity entity;
    private final BindingMode mode;
    private final BindingHandler converter;
    private final Object parameter;

    protected AbstractValueBinding(AbstractBinder binder, Object target, BindingContext key, DomainEntity entity,
            BindingMode mode) {
        this(binder, target, key, entity, mode, null, null);
    }

    /**
     * Without a converter the subclass may create one (createValueHandler).
     */
    protected AbstractValueBinding(AbstractBinder binder, Object target, BindingContext key, DomainEntity entity,
            BindingMode mode, BindingHandler converter, Object parameter) {
        this.binder = binder;
        this.target = target;
        this.key = key;
        this.entity = entity;
        this.mode = mode;
        this.parameter = parameter;
        this.converter = converter != null ? converter : createValueHandler(parameter, key, entity, mode);
    }

    /**
     * The converter used when none is given; none by default.
     */
    protected BindingHandler createValueHandler(Object bindingGroup, BindingContext bindingContext,
            DomainEntity bindingModel, BindingMode bindingMode) {
        return null;
    }

    public AbstractBinder getBinder() {
        return binder;
    }

    @Override
    public Object getTarget() {
        return target;
    }

    @Override
    public Object getBoundObject() {
        return target;
    }

    @Override
    public BindingContext getContext() {
        return key;
    }

    @Override
    public DomainEntity getEntity() {
        return entity;
    }

    public DomainEntity getValueEntity() {
        return entity;
    }

    public DomainEntity getBindingModel() {
        return entity;
    }

    @Override
    public BindingMode getMode() {
        return mode;
    }

    @Override
    public BindingHandler getConverter() {
        return converter;
    }

    public BindingHandler getListener() {
        return converter;
    }

    @Override
    public Object getParameter() {
        return parameter;
    }

    public Object getConversionTarget() {
        return parameter;
    }

    /**
     * Registered bindings get the domain model's changes: all but OneWay.
     */
    @Override
    public boolean isRegistrable() {
        return mode != BindingMode.OneWay;
    }

    /**
     * A OneWay binding writes its object's value into the domain model when it is attached.
     */
    public boolean isPushable() {
        return mode == BindingMode.OneWay;
    }

    /**
     * Whether changes of the bound object go to the domain model: all but OneWayToSource.
     */
    public boolean isListenable() {
        return mode != BindingMode.OneWayToSource;
    }

    protected boolean listenOnCreate() {
        return isListenable();
    }

    protected boolean isListenerNeeded() {
        return isListenable();
    }

    /**
     * Whether the active state of the elements is shown on the bound object's entries.
     */
    protected boolean needsEntryStateUpdate() {
        return isRegistrable();
    }

    /**
     * Whether a string value is shown as the choice of a list field.
     */
    protected boolean isEnumBound() {
        return target instanceof ComboField;
    }

    /**
     * A fresh context of the key's scope, collecting the changes of one update.
     */
    protected DataContext newUpdateContext() {
        return binder.getModel().createContext(key.getScope());
    }

    protected DataContext newDataContext() {
        return newUpdateContext();
    }

    protected DataContext getDataContext() {
        return newUpdateContext();
    }

    /**
     * Writes the bound object's state into the domain model and gives the context holding the
     * changes; without anything to write, just a fresh context.
     */
    public DataContext prepareUpdateContext() {
        return newUpdateContext();
    }

    @Override
    public DataContext getUpdateTarget() {
        return prepareUpdateContext();
    }

    @Override
    public void release() {
        dispose();
    }

    public void dispose() {
        unbind();
    }

    /**
     * Detaches the listeners the binding put on its object.
     */
    public void unbind() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + (entity != null ? entity.getPath() : null) + " -> " + target + "]";
    }
}
