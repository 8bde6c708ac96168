/*
 * Value handle that passes reads and writes to the wrapped value entity, using the context of its
 * scope resolved on first use.
 */
package unnamed;

public class ValueHandleImpl extends AbstractHandle<ValueEntity> implements ValueHandle {

    public ValueHandleImpl(DataSession session, ValueEntity entity, ElementScope scopeId) {
        super(session, entity, scopeId);
    }

    @Override
    public Object getValue() {
        return getEntity().getValue(getContext());
    }

    @Override
    public boolean setValue(Object value) {
        // Value and override changes are reported as MODEL-originated, not USER.
        return getEntity().updateValue(getContext(), value, ChangeOrigin.MODEL);
    }

    @Override
    public boolean setOverridden(boolean overridden) {
        return getEntity().updateOverrideState(getContext(), overridden, ChangeOrigin.MODEL);
    }

    @Override
    public boolean isOverridden() {
        return getEntity().isOverridden(getContext());
    }
}
