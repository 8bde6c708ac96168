package unnamed;

/**
 * Base of the binding converters: passes values through unchanged and takes the field state from
 * the bound entity, disabled when the entity is not enabled and hidden when the entity is not active.
 *
 * @param <T> the type of the converter parameter
 */
public abstract class ValueConverter<T> implements BindingHandler<T> {

    @Override
    public Object toDomainValue(Object fieldValue, T parameter, Binding binding) {
        return fieldValue;
    }

    @Override
    public Object toFieldValue(Object domainValue, T parameter, Binding binding, DataContext context) {
        return domainValue;
    }

    @Override
    public boolean computeDisabled(BaseField field, Binding binding, DataContext context) {
        return !binding.getEntity().isEnabled(context);
    }

    @Override
    public boolean computeHidden(BaseField field, Binding binding, DataContext context) {
        return !isApplicable(field, binding, context) || !binding.getEntity().isActive(context);
    }

    /** Whether the field is used at all; a field that is not is hidden. */
    public boolean isApplicable(Object value, Binding binding, DataContext context) {
        return true;
    }
}
