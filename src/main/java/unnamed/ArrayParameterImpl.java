/*
 * Array parameter that hands all element operations to the ArrayEntity held in the inherited
 * entity field. Each change first resolves the parent scope with getScope. When that scope is
 * null, nothing is changed and the method returns false or null. When the boolean flag is set, the
 * change is wrapped in increaseShield/decreaseShield on the context, keyed by getName(). The
 * shorter overloads pass true for that flag.
 */
package unnamed;

import java.util.List;
import java.util.logging.Logger;

public class ArrayParameterImpl extends CompositeParameterImpl implements ArrayParameter {
	private static final Logger logger = Logger.getLogger(ArrayParameterImpl.class.getName());

    public ArrayParameterImpl(AbstractParameterBuilder builder, ParameterDescriptor desc, EntityReference expr, String fmt) {
        super(builder, desc, expr, fmt);
    }

    /**
     * Reached through the resolveArrayParameter override at the end. A reference whose entity is
     * not an ArrayEntity throws ClassCastException.
     */
    protected ArrayEntity resolveArray(EntityReference entityRef) {
        return (ArrayEntity) entityRef.getEntity();
    }

    protected ArrayEntity getArrayEntity() {
        return (ArrayEntity) entity;
    }

    @Override
    public ArrayParameter asArray() {
        return this;
    }

    @Override
    public int size(DataContext context) {
        // Counts getAllElements, so the size includes elements that are not visible.
        List<ElementScope> elements = getAllElements(context);
        return elements.size();
    }

    @Override
    public Integer getMaxSize() {
        // A maximum exists only when the constraints provider is an IntegerProvider; in every
        // other case null is returned, meaning no limit.
        final BooleanProvider p = entity.getConstraints();
        if (p instanceof IntegerProvider) {
            return ((IntegerProvider) p).getIntegerValue();
        } else {
            return null;
        }
    }

    @Override
    public boolean insertElement(DataContext context, int index,
                                 ElementScope elementScope, ChangeOrigin origin, boolean init) {
        // The decreaseShield in finally runs even when the insert throws or returns early, so the
        // shield count for this name stays balanced.
        if (init) {
            context.increaseShield(getName());    // XXX better name
        }
        try {
            DataContext parent = getScope(context);
            if (parent != null) {
                return getArrayEntity().insertElementScope(parent, index, elementScope, origin);
            }
            return false;
        } finally {
            if (init) {
                context.decreaseShield(getName());       // XXX better name
            }
        }
    }

    @Override
    public boolean insertElement(DataContext context, int index,
                                 ElementScope elementScope, ChangeOrigin origin) {
        // Interface callers always get the shielded form.
        return insertElement(context, index, elementScope,
                origin, true);
    }

    @Override
    public ElementScope insertNewElement(DataContext context, int index,
                                                 ChangeOrigin origin, boolean init) {
        if (init) {
            context.increaseShield(getName());       // XXX better name
        }
        try {
            DataContext parent = getScope(context);
            if (parent != null) {
                return getArrayEntity().insertNewElementScope(parent, index, origin);
            }
            return null;
        } finally {
            if (init) {
                context.decreaseShield(getName());       // XXX better name
            }
        }
    }

    @Override
    public ElementScope insertNewElement(DataContext context, int index,
                                                 ChangeOrigin origin) {
        return insertNewElement(context, index, origin, true);
    }

    /**
     * The interface has no user flag; the four-argument override calls this with true.
     */
    public boolean moveElement(DataContext context, ElementScope elementScope,
                                 int newIndex, ChangeOrigin origin, boolean user) {
        if (user) {
            context.increaseShield(getName());       // XXX better name
        }
        try {
            DataContext parent = getScope(context);
            if (parent != null) {
                return getArrayEntity().moveElementScope(parent, elementScope, newIndex, origin);
            }
            return false;
        } finally {
            if (user) {
                context.decreaseShield(getName());       // XXX better name
            }
        }
    }

    @Override
    public boolean moveElement(DataContext context, ElementScope elementScope,
                                 int newIndex, ChangeOrigin origin) {
        return moveElement(context, elementScope, newIndex,
                origin, true);
    }

    @Override
    public void removeElement(DataContext context, int index,
                              ChangeOrigin origin, boolean user) {
        if (user) {
            context.increaseShield(getName());       // XXX better name
        }
        try {
            DataContext parent = getScope(context);
            // With no parent scope the removal is skipped silently; the caller gets no signal.
            if (parent != null) {
                getArrayEntity().removeElementScope(parent, index, origin);
            }
        } finally {
            if (user) {
                context.decreaseShield(getName());       // XXX better name
            }
        }
    }

    @Override
    public void removeElement(DataContext context, int index,
                              ChangeOrigin origin) {
        removeElement(context, index, origin, true);
    }

    public void removeElement (DataContext context, ElementScope elementScope,
                               ChangeOrigin origin, boolean user)
    {
        if (user) {
            context.increaseShield(getName());       // XXX better name
        }
        try {
            DataContext parent = getScope(context);
            if (parent != null) {
                getArrayEntity().removeElementScope(parent, elementScope, origin);
            }
        } finally {
            if (user) {
                context.decreaseShield(getName());       // XXX better name
            }
        }
    }

    @Override
    public void removeElement (DataContext context, ElementScope elementScope,
                               ChangeOrigin origin)
    {
        removeElement(context, elementScope, origin, true);
    }

    @Override
    public ArrayEntity getArray() {
        return getArrayEntity();
    }

    @Override
    public boolean isElementEmpty(DataContext parentScope, DataContext elementScope) {
        // The scopes are passed on unchanged; no getScope lookup is made here, unlike the mutating
        // methods.
        return getArrayEntity().isElementEmpty(parentScope, elementScope);
    }

    @Override
    public boolean isEntryFixed(DataContext elementScope) {
        // The given context is passed straight to the entity as the element scope.
        return getArrayEntity().isEntryFixed(elementScope);
    }

    @Override
    public void setEntryFixed(DataContext elementScope, boolean fixed) {
        getArrayEntity().updateEntryFixed(elementScope, fixed);
    }

    @Override
    protected Entity resolveArrayParameter(EntityReference compositeRef) {
        return resolveArray(compositeRef);
    }
}
