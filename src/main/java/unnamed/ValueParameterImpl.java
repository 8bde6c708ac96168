/*
 * Reads and writes a processor parameter's value entity in the scope its reference points to. Most
 * accessors first turn the caller's context into the context of the reference's first element
 * scope. When there is none, reads give null or false, and writes return false or do nothing.
 * Writes default to the MODEL origin. fireChanged sends a value change out from the entity itself.
 */
package unnamed;

import java.util.List;

/**
 * A value parameter of a processor: a reference to a value entity it reads and, unless it is an
 * input, writes.
 */
public class ValueParameterImpl extends ParameterImpl implements ValueParameter {

    /**
     * Kept here because getType casts its entity to ValueEntity, so the reference must resolve to
     * one or getType throws ClassCastException.
     */
    private final EntityReference reference;

    public ValueParameterImpl(AbstractParameterBuilder builder, ParameterDescriptor descriptor, EntityReference reference,
            String format) {
        super(builder, descriptor, reference, format);
        this.reference = reference;
    }

    @Override
    public ValueParameter asValue() {
        return this;
    }

    @Override
    public ValueEntity getType() {
        return (ValueEntity) reference.getEntity();
    }

    @Override
    public String getFormat() {
        return getFormatText();
    }

    /**
     * The context of the scope the value lives in, seen from the given context; null when there
     * is none.
     */
    private DataContext valueScope(DataContext context) {
        // When the reference yields several scopes, only the first is used.
        List<ElementScope> scopes = reference.getScopes(context);
        return scopes.isEmpty() ? null : context.forScope(scopes.get(0));
    }

    @Override
    public Object getValue(DataContext ctx) {
        // Unlike the other accessors, this one goes through the inherited evaluate instead of
        // valueScope.
        return evaluate(ctx);
    }

    @Override
    public Object getValue(DataContext ctx, String attribute) {
        DataContext scope = valueScope(ctx);
        return scope != null ? getType().getValue(scope, attribute) : null;
    }

    @Override
    public boolean isCalculated(DataContext ctx) {
        DataContext scope = valueScope(ctx);
        return scope != null && getType().isCalculated(scope);
    }

    @Override
    public boolean isOverridden(DataContext ctx) {
        DataContext scope = valueScope(ctx);
        return scope != null && getType().isOverridden(scope);
    }

    @Override
    public boolean setValue(DataContext context, Object value) {
        return setValue(context, value, ChangeOrigin.MODEL);
    }

    @Override
    public boolean setValue(DataContext context, Object value, ChangeOrigin origin) {
        DataContext scope = valueScope(context);
        // False either when no scope exists or when updateValue itself returns false.
        return scope != null && getType().updateValue(scope, value, origin);
    }

    @Override
    public boolean setValue(DataContext context, String formatCode, Object value, ChangeOrigin origin) {
        DataContext scope = valueScope(context);
        return scope != null && getType().updateValue(scope, formatCode, value, origin);
    }

    /**
     * With initialize set, the write doesn't reach this parameter's own processor again.
     */
    @Override
    public boolean setValue(DataContext context, Object value, ChangeOrigin origin, boolean initialize) {
        if (!initialize) {
            return setValue(context, value, origin);
        }
        // The try/finally keeps the two shield calls paired, so the name is released even when the
        // write throws.
        context.increaseShield(getName());
        try {
            return setValue(context, value, origin);
        } finally {
            context.decreaseShield(getName());
        }
    }

    /**
     * Drops an override, so the value is calculated again.
     */
    @Override
    public void reset(DataContext context) {
        DataContext scope = valueScope(context);
        if (scope != null) {
            getType().updateOverrideState(scope, false, ChangeOrigin.MODEL);
        }
    }

    @Override
    public void setEnabled(DataContext context, boolean state) {
        DataContext scope = valueScope(context);
        // Only entities that are AbstractSymbolType take an enabled state; for any other entity
        // the call is ignored.
        if (scope != null && getType() instanceof AbstractSymbolType) {
            ((AbstractSymbolType) getType()).updateEnabled(scope, state, ChangeOrigin.MODEL);
        }
    }

    @Override
    public boolean isEnabled(DataContext context) {
        DataContext scope = valueScope(context);
        return scope != null && getType().isEnabled(scope);
    }

    /**
     * An input parameter is only read.
     */
    @Override
    public boolean isLocked() {
        // Depends only on the descriptor's direction, not on the context or the entity's state.
        return getDescriptor().getDirection() == ParameterDirection.INPUT;
    }

    @Override
    public void fireChanged(DataContext context) {
        DataContext scope = valueScope(context);
        if (scope != null && getType() instanceof PropagatingNode) {
            PropagatingNode node = (PropagatingNode) getType();
            // publishUpdate runs before propagate. Propagation starts at the node itself with a
            // VALUE flag of MODEL origin, and an entity that is not a PropagatingNode gets no
            // notification at all.
            node.publishUpdate(scope);
            node.propagate(node, scope, new FlagSet(FlagKind.VALUE, ChangeOrigin.MODEL));
        }
    }
}
