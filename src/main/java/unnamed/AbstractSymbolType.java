/*
 * Keeps an entity's active and enabled state per element scope in a data item stored under the
 * entity's id in the scope document. setDomainContext parses the active and enable expressions and
 * registers listeners on them; a change calls the one-argument updateActive or updateEnabled,
 * which evaluates the expression, combines it with the inherited state and writes the required or
 * read-only flag. A scope gets an item only once a state differs from the defaults, and reads
 * without an item return the defaults. Path, root, scope depth and scope ids come from the parent
 * chain.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.AbstractEntityType;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of the named entities of a domain definition (structures, arrays, values). Per element
 * scope an entity keeps a data item in the data model once its state differs from the defaults:
 * the item's required flag holds the active state, its read-only flag the enabled state. Both
 * follow the active and enable expressions and, unless inherit is off, the element they live in.
 */
@XmlTransient
public abstract class AbstractSymbolType extends AbstractEntityType implements Entity, ScopedNode, Exportable, Mergeable {

    /**
     * Both defaults are true, so a scope whose entity is active and enabled can do without a data
     * item; dataItemRequired and the update methods test against these values.
     */
    private static final Logger LOGGER = Logger.getLogger(AbstractSymbolType.class.getName());
    private static final boolean DEFAULT_ACTIVE = true;
    private static final boolean DEFAULT_ENABLED = true;

    @XmlTransient
    private Delegator delegator;

    @XmlTransient
    private DomainContext domainContext;

    /**
     * An entity registers itself with the scope that holds it.
     */
    @Override
    public List<Entity> getRegisterableEntities() {
        // The list holds only this entity and cannot be changed.
        return Collections.<Entity>singletonList(this);
    }

    public Delegator getDelegator() {
        return delegator;
    }

    public void setDelegator(Delegator delegator) {
        this.delegator = delegator;
    }

    @Override
    public DomainModel getModel() {
        // Null until setDomainContext has run.
        return domainContext != null ? domainContext.getModel() : null;
    }

    @Override
    public DomainEntity getRoot() {
        return getParent() != null ? getParent().getRoot() : this;
    }

    @Override
    public String getPath() {
        // An entity "b" under a parent with path "/a" gets "/a/b"; without a parent it gets "/b".
        return getParent() != null ? getParent().getPath() + "/" + getId() : "/" + getId();
    }

    @Override
    public String getIdentification() {
        return getPath();
    }

    @Override
    public ScopeEntity getScopeHolder() {
        return getParent();
    }

    @Override
    public DependencySpace getDependencySpace() {
        // The entity is its own dependency space, so the propagate calls in the update methods
        // reach the dependants registered on this entity.
        return this;
    }

    /**
     * Parses the active and enable expressions; a change of either re-evaluates the state in the
     * context of the change.
     */
    @Override
    public void setDomainContext(DomainContext context) {
        // The context is stored before parsing, so getModel works even when an expression fails to
        // parse.
        this.domainContext = context;
        // Only an expression with a value is parsed; without one, evalState falls back to the
        // inherited state.
        if (getActive() != null && getActive().getValue() != null) {
            try {
                getActive().parse(context, this, getParent());
                getActive().getExpression().getDependencySpace().addDependant(new DependencyListener() {
                    @Override
                    public void onChange(Object source, DataContext ctx, SourceInfo info) {
                        updateActive(ctx);
                    }

                    @Override
                    public String toString() {
                        return getPath() + "[active = " + getActive().getExpression() + "]";
                    }
                });
            } catch (ParseException e) {
                // A parse failure is logged, no listener is registered for it, and the enable
                // expression is still handled.
                LOGGER.log(Level.SEVERE, "Invalid active-expression of " + getPath() + ": " + e.getMessage());
            }
        }
        if (getEnable() != null && getEnable().getValue() != null) {
            try {
                getEnable().parse(context, this, getParent());
                getEnable().getExpression().getDependencySpace().addDependant(new DependencyListener() {
                    @Override
                    public void onChange(Object source, DataContext ctx, SourceInfo info) {
                        updateEnabled(ctx);
                    }

                    @Override
                    public String toString() {
                        return getPath() + "[enable = " + getEnable().getExpression() + "]";
                    }
                });
            } catch (ParseException e) {
                LOGGER.log(Level.SEVERE, "Invalid enable-expression of " + getPath() + ": " + e.getMessage());
            }
        }
    }

    /**
     * The type of the data item; entities without a value of their own have none.
     */
    protected DataType getDataItemType() {
        return null;
    }

    /**
     * The data item of this entity in the context's scope, created with the default state when
     * absent.
     */
    protected DataNode getDataItem(DataContext context) {
        // Existence is read before getNode so that only an item that was absent before the call
        // gets the default flags.
        ScopeDocument scope = context.getScope();
        boolean existed = scope.hasAttribute(getId());
        DataNode item = scope.getNode(getDataItemType(), getId());
        if (!existed) {
            initializeDataItem(context, item);
        }
        return item;
    }

    protected void initializeDataItem(DataContext context, DataNode item) {
        item.updateRequired(DEFAULT_ACTIVE);
        item.updateReadOnly(DEFAULT_ENABLED);
    }

    /**
     * Whether the data item must exist because the state differs from the defaults.
     */
    protected boolean dataItemRequired(DataContext context) {
        // An active expression that gives false with enabled still true yields false != true, so
        // the item is required.
        return evalActive(context) != DEFAULT_ACTIVE || evalEnabled(context) != DEFAULT_ENABLED;
    }

    protected boolean evalActive(DataContext context) {
        // Without a scope the inherited state is true; with one it is the scope's valid flag.
        return evalState(context, getActive(), context.getScope() == null || context.getScope().isValid());
    }

    protected boolean evalEnabled(DataContext context) {
        // For the enabled state the inherited value is the scope's dirty flag, or true without a
        // scope.
        return evalState(context, getEnable(), context.getScope() == null || context.getScope().isDirty());
    }

    /**
     * Any result other than Boolean.TRUE, including null, counts as false; with inherit on, an own
     * true and an inherited false give false, and with inherit off the same case gives true.
     */
    private boolean evalState(DataContext context, StateExpressionString state, boolean inherited) {
        if (state == null || state.getExpression() == null) {
            return inherited;
        }
        boolean own = Boolean.TRUE.equals(state.getExpression().evaluate(context));
        return state.getInherit() ? inherited && own : own;
    }

    @Override
    public boolean isActive(DataContext context) {
        ScopeDocument scope = context.getScope();
        if (scope == null) {
            // Without a scope both readers give false, not the default.
            return false;
        }
        return scope.hasAttribute(getId()) ? scope.getNode(getDataItemType(), getId()).isRequired() : DEFAULT_ACTIVE;
    }

    @Override
    public boolean isEnabled(DataContext context) {
        ScopeDocument scope = context.getScope();
        if (scope == null) {
            return false;
        }
        return scope.hasAttribute(getId()) ? scope.getNode(getDataItemType(), getId()).isReadOnly() : DEFAULT_ENABLED;
    }

    public boolean updateActive(DataContext context, boolean value, ChangeOrigin origin) {
        // A default value on a scope without an item needs no write, so no item is created;
        // otherwise getDataItem creates one if needed.
        if (value != DEFAULT_ACTIVE || context.getScope().hasAttribute(getId())) {
            // Publishing and propagation follow only when updateRequired reports true; a SILENT
            // origin still writes but tells no one, and the return value says whether the write
            // was reported.
            if (getDataItem(context).updateRequired(value)) {
                if (origin != ChangeOrigin.SILENT) {
                    publishUpdate(context);
                    // The FlagSet tells dependants which flag changed and where the change came
                    // from.
                    getDependencySpace().propagate(this, context, new FlagSet(FlagKind.ACTIVE, origin));
                }
                return true;
            }
        }
        return false;
    }

    public boolean updateEnabled(DataContext context, boolean value, ChangeOrigin origin) {
        if (value != DEFAULT_ENABLED || context.getScope().hasAttribute(getId())) {
            if (getDataItem(context).updateReadOnly(value)) {
                if (origin != ChangeOrigin.SILENT) {
                    publishUpdate(context);
                    getDependencySpace().propagate(this, context, new FlagSet(FlagKind.ENABLED, origin));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateActive(DataContext context) {
        // Used by the expression listeners: recomputes the state from the expression and writes it
        // with MODEL origin.
        updateActive(context, evalActive(context), ChangeOrigin.MODEL);
    }

    @Override
    public void updateEnabled(DataContext context) {
        updateEnabled(context, evalEnabled(context), ChangeOrigin.MODEL);
    }

    @Override
    protected void ensureScopes(DataContext context) {
        // An absent item already reads as the defaults, so one is created only when a state
        // differs from them.
        if (dataItemRequired(context)) {
            getDataItem(context);
        }
    }

    @Override
    protected void initialize(DataContext context) {
        // Default results on a scope without an item leave it without one.
        updateActive(context, evalActive(context), ChangeOrigin.MODEL);
        updateEnabled(context, evalEnabled(context), ChangeOrigin.MODEL);
    }

    /**
     * The state of a loaded document is evaluated again.
     */
    @Override
    protected void upgrade(DataContext context) {
        // Stored flags are overwritten with the evaluated state, so a document saved under other
        // expressions is brought in line.
        updateActive(context, evalActive(context), ChangeOrigin.MODEL);
        updateEnabled(context, evalEnabled(context), ChangeOrigin.MODEL);
    }

    public boolean isCalculated(DataContext context) {
        return false;
    }

    public boolean isOverridden(DataContext context) {
        return false;
    }

    @Override
    public Object eval(DataContext context) {
        return null;
    }

    @Override
    public boolean isEmpty(DataContext context) {
        // Because the base eval gives null, an entity counts as empty unless a subclass overrides
        // eval.
        return eval(context) == null;
    }

    @Override
    public Object eval(DataContext context, String method) {
        return eval(context);
    }

    @Override
    public boolean isArrayEntity() {
        return false;
    }

    @Override
    public boolean isValueEntity() {
        return false;
    }

    @Override
    public boolean isRelevant() {
        return getRelevant();
    }

    @Override
    public BooleanProvider getConstraints() {
        return null;
    }

    @Override
    public ElementScope adjustScopeId(ElementScope scopeId) throws IllegalArgumentException {
        // The parent must be an ElementEntity, or the cast throws.
        return ((ElementEntity) getParent()).adjustElementScopeId(scopeId);
    }

    @Override
    public void mergeScopes(DataContext targetContext, DataContext sourceContext) {
        // Only a source scope with an item can hold a non-default state; otherwise the target is
        // left unchanged.
        if (sourceContext.getScope().hasAttribute(getId())) {
            updateActive(targetContext, isActive(sourceContext), ChangeOrigin.MODEL);
            updateEnabled(targetContext, isEnabled(sourceContext), ChangeOrigin.MODEL);
        }
    }

    /**
     * Takes over the state expressions the other definition gives.
     */
    @Override
    public void mergeIn(Object other) throws MergeException {
        if (other instanceof AbstractSymbolType) {
            AbstractSymbolType symbol = (AbstractSymbolType) other;
            // Only expressions the other definition gives replace this one's; null ones keep the
            // current expression.
            if (symbol.getActive() != null) {
                setActive(symbol.getActive());
            }
            if (symbol.getEnable() != null) {
                setEnable(symbol.getEnable());
            }
        } else {
            // Any object that is not an AbstractSymbolType is rejected.
            throw new MergeException(this, "incompatibel with " + other.getClass().getName());
        }
    }

    @Override
    public String getMergeId() {
        return EntityMerger.buildMergeId(this, getId());
    }

    @Override
    public ScopedNode findNode(int level, String[] path) {
        // This entity matches only when level has reached the end of the path: with a path of two
        // names, level 2 gives this and level 1 gives null.
        return level < path.length ? null : this;
    }

    @Override
    public ElementScope verifyScopeId(ElementScope scopeId) throws IllegalArgumentException {
        return ((ScopedNode) getParent()).verifyScopeId(scopeId);
    }

    @Override
    public int getScopeDepth() {
        // Delegated to the parent, so a top-level entity without a parent throws here.
        return getParent().getScopeDepth();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getPath() + "]";
    }

    protected void logIllegalContext(Logger logger, Class<?> type, String method, DataContext context) {
        // The warning is logged with the given type and method as its source.
        logger.logp(Level.WARNING, type.getName(), method, "Illegal context for " + getPath() + ": " + context);
    }
}
