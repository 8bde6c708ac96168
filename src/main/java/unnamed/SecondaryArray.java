/*
 * Keeps an ordered list of element scopes, per data context, whose elements are elements of
 * another array (the primary), matched to it by primary-key values. setDomainContext runs once: it
 * resolves the primary path, registers this array with the primary and binds the primary keys and
 * local children to the primary's children of the same id. It also parses the upper and lower
 * hysteresis expressions and subscribes listeners for them and for the primary. Changes in the
 * primary arrive in handleChange, and the hysteresis expressions decide, per primary element,
 * whether its scope is added to or dropped from this list. resolveElement pairs each element with
 * a primary element by key values, either swapping scope ids or placing the element in a free or
 * new primary row. While it edits the primary it raises a shield counter on this array's path, and
 * the listeners skip any context shielded that way.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.AbstractNodeType;
import com.beltavia.core.domain.jaxb.SecondaryArrayType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Array entity whose elements are bound to the elements of a primary array,
 * matched by the primary keys.
 */
public class SecondaryArray extends SecondaryArrayType implements ArrayEntity, ScopeSource, ElementScopeOwner {
    private static final Logger logger = Logger.getLogger(SecondaryArray.class.getName());

    /**
     * Set in setDomainContext only when the primary path resolves to an ArrayEntity, so the
     * methods that delegate to it need that setup to have succeeded.
     */
    @XmlTransient
    private ArrayEntity primaryArray;

    /**
     * Keyed by entity id. initializeHierarchy fills it first with the primary keys and the local
     * children's registerable entities. setDomainContext then adds the primary's children whose
     * ids are not taken yet, so a local entry hides a primary child with the same id.
     */
    @XmlTransient
    private final Map<String, Entity> childrenByName = new HashMap<>();

    /**
     * Set to true at the very start of setDomainContext, before any configuration check, so a
     * second call returns at once even if the first stopped early. getChildren and getEntry throw
     * until it is set.
     */
    @XmlTransient
    private boolean initialized;

    /**
     * Arrays that registered through addSecondary. The list is created on the first registration,
     * so null means none have registered. Only the two collect methods read it.
     */
    @XmlTransient
    private List<ScopeEntity> secondaries;

    @Override
    public int getScopeDepth() {
        // One level deeper than the parent, since each element opens a new scope level below it.
        return getParent().getScopeDepth() + 1;
    }

    private ArrayEntity primaryArray() {
        return this.primaryArray;
    }

    /**
     * Looks the id up among the primary's children. If the primary is not yet initialized, it
     * initializes the primary with the same domain context and retries once. A second failure is
     * logged and gives null, which callers read as "no counterpart in the primary".
     */
    private DomainEntity findChild(DomainContext context, String entityId) {
        try {
            return primaryArray.getChild(entityId);
        } catch (EntityNotInitializedException ence) {
            ((ScopedNode) primaryArray).setDomainContext(context);
            try {
                return primaryArray.getChild(entityId);
            } catch (EntityNotInitializedException ence2) {
                logger.log(Level.SEVERE, "Entity not properly initialized: ", ence2);
                return null;
            }
        }
    }

    /**
     * Same retry pattern as findChild, but for the whole child collection of the primary, with
     * null after a second failure.
     */
    private Collection<? extends Entity> loadChildren(DomainContext context) {
        try {
            return primaryArray.getChildren();
        } catch (EntityNotInitializedException ence) {
            ((ScopedNode) primaryArray).setDomainContext(context);
            try {
                return primaryArray.getChildren();
            } catch (EntityNotInitializedException ence2) {
                logger.log(Level.SEVERE, "Entity not properly initialized: ", ence2);
                return null;
            }
        }
    }

    /**
     * Returns a read-only view of the map values, so callers cannot change the registry and later
     * additions to the map show through the view.
     */
    @Override
    public Collection<Entity> getChildren() throws EntityNotInitializedException {
        if (!initialized) {
            throw new EntityNotInitializedException(this);
        }
        return Collections.unmodifiableCollection(childrenByName.values());
    }

    /**
     * Gives null for an id that is not registered. It throws only while setDomainContext has not
     * yet run.
     */
    public Entity getEntry(String key) throws EntityNotInitializedException {
        if (!initialized) {
            throw new EntityNotInitializedException(this);
        }
        return childrenByName.get(key);
    }

    @Override
    public boolean isActive(DataContext context) {
        return super.isActive(context);
    }

    /**
     * The per-context data item holding this array's ordered scope ids. The insert, move and
     * remove operations all edit this table.
     */
    protected DataTable getElementList(DataContext context) {
        return (DataTable) super.getDataItem(context);
    }

    /**
     * Resolves one segment of the path at position: ".." steps to the parent, any other segment is
     * looked up with getEntry. It then recurses into the node it found for the rest of the path.
     * For example, {"..", "x"} at 0 gives parent.findNode(1, path). It returns null when position
     * is already past the end, when a segment is unknown, or when the children are not initialized
     * yet.
     */
    @Override
    public ScopedNode findNode(int position, String[] path) {
        if (position < path.length) {
            ScopedNode node;
            if ("..".equals(path[position])) {
                node = (ScopedNode) getParent();
            } else {
                try {
                    node = (ScopedNode) getEntry(path[position]);
                } catch (EntityNotInitializedException ence) {
                    logger.log(Level.SEVERE, "Model not properly initialized.", ence);
                    return null;
                }
            }
            if (node != null) {
                position++;
                if (position < path.length) {
                    return node.findNode(position, path);
                }
                return node;
            }
        }
        return null;
    }

    @Override
    public Entity findEntity(String modelPath) {
        if (modelPath != null) {
            if (modelPath.startsWith("/")) {
                return getModel().findEntity(modelPath);
            }
            Entity node = (Entity) findNode(0, modelPath.split("/"));
            if (node != null) {
                return node;
            }
        }
        logger.warning("Not found: " + modelPath);
        return null;
    }

    @Override
    public ElementScope getElementScope(DataContext context, int index) {
        // The scope table lives in the context's scope document under this entity's id. Without
        // that attribute, the scope has no list for this array and the result is null.
        ScopeDocument document = context.getScope();
        if (document.hasAttribute(getId())) {
            return document.getTable(getId()).getScope(index);
        }
        return null;
    }

    @Override
    public List<ElementScope> getElementScopes(DataContext context) {
        // Gives an empty list, not null, when the scope document has no table for this array, so
        // callers can iterate without a check.
        ScopeDocument document = context.getScope();
        if (document.hasAttribute(getId())) {
            return document.getTable(getId()).getScopes();
        }
        return Collections.emptyList();
    }

    @Override
    public int getElementIndex(DataContext context, ElementScope entry) {
        // Gives -1 both when the table is absent and when the entry is not in it; callers test
        // with < 0.
        ScopeDocument document = context.getScope();
        if (document.hasAttribute(getId())) {
            return document.getTable(getId()).indexOfScope(entry);
        }
        return -1;
    }

    @Override
    public ElementScope adjustElementScopeId(ElementScope scopeId) throws IllegalArgumentException {
        // Element scopes are shared with the primary, so the primary's rules for scope ids apply
        // here too.
        return primaryArray().adjustElementScopeId(scopeId);
    }

    protected DataContext getPrimaryScope(DataContext context) {
        // Evaluates the primary reference from this context to find the one primary scope that
        // owns the matching elements. Exactly one id gives a context for it. Zero ids gives null
        // without logging, and several ids are logged before null is returned. Callers read null
        // as "no primary context", so, for example, insertNewElementScope then creates nothing.
        List<ElementScope> primaryScopeIds = getPrimary().getReference().evalReferencedScopeIds(context);
        if (primaryScopeIds.size() == 1) {
            return context.forScope(primaryScopeIds.get(0));
        }
        if (primaryScopeIds.size() > 1) {
            logger.severe("Secondary to primary relation must be 1:1. Reference returned " + primaryScopeIds.size() + "primary scope ids.");
        }
        return null;
    }

    protected List<ElementScope> getPrimaryScopeIds(DataContext context) {
        // Evaluates the primary reference the other way, from a context on the primary's side,
        // giving the ids of scopes that hold lists of this array. The hysteresis methods and
        // evalParentScopeIds iterate over these.
        return getPrimary().getReference().evalReferencingScopeIds(context);
    }

    protected DataContext getParentScope(DataContext context) {
        // The primary's parent scopes of an element context. Exactly one is expected; any other
        // count is logged and the first id is used.
        List<ElementScope> evalParentScopeIds = primaryArray().evalParentScopeIds(context);
        if (evalParentScopeIds.size() != 1) {
            logger.severe("Primary element context has zero or multiple " + "parent contexts: " + context + ".");
        }
        return context.forScope(evalParentScopeIds.get(0));
    }

    @Override
    public List<ElementScope> getRemovedScopes(DataContext context) {
        // A context with a local scope id reports that id's own ids. Otherwise it gathers, for
        // every parent scope of the primary, the scopes that reference it through the primary
        // relation.
        if (context.getLocalScopeId() != null) {
            return context.getLocalScopeId().getIds();
        }
        List<ElementScope> result = new ArrayList<>();
        for (ElementScope elementScope : primaryArray().evalParentScopeIds(context)) {
            result.addAll(getPrimaryScopeIds(context.forScope(elementScope)));
        }
        return result;
    }

    @Override
    public List<ElementScope> getCreatedScopes(DataContext context) {
        // New elements come from the primary, so the created scopes are the primary's element
        // scopes in the single primary context, or none when that context cannot be found.
        DataContext parentContext = getPrimaryScope(context);
        if (parentContext != null) {
            return primaryArray().getElementScopes(parentContext);
        }
        return Collections.emptyList();
    }

    /**
     * Inserts a new element scope at the specified position. The scope is
     * created by the primary array.
     * 
     * @param context
     * @param position
     * @param origin
     * @return the new scope id, if was successfully inserted in the table,
     *         otherwise null
     * @see ElementScopeOwner#createElementScope(DataContext)
     */
    @Override
    public ElementScope insertNewElementScope(DataContext context, int position, ChangeOrigin origin) {
        ArrayEntity array = primaryArray();
        DataContext parentContext = getPrimaryScope(context);
        // without a primary scope context no new scope can be created, so
        // null is returned
        if (parentContext != null) {
            BindingDocument model = context.getDataModel();
            DataTable list = getElementList(context);
            // Inserting before a read-only row is refused. A position equal to the row count
            // appends, so it passes this guard.
            if ((position < list.getRowCount()) && model.getDocument(list.getScope(position)).isReadOnly()) {
                return null;
            }
            // The scope is created by the primary in its own context, so the new element exists on
            // the primary side before it enters this list.
            ScopeDocument document = ((ElementScopeOwner) array).createElementScope(parentContext);
            if (list.insertScope(position, document.getScope())) {
                ElementScope newScopeId = document.getScope();
                DataContext elementContext = context.forScope(newScopeId);
                // Scopes are ensured and the element is initialized before resolving it, because
                // resolveElement reads key values from the element context.
                ensureElementScopes(elementContext);
                initializeElement(context, elementContext, true);
                // assert
                DataContext resolvedContext = resolveElement(context, elementContext, null, null);
                if ((resolvedContext == null) || !newScopeId.equals(resolvedContext.getScopeId())) {
                    logger.severe("Element initialization delivers ambiguous primary relations: " + getPath());
                }
                // Dependants are told about the addition before the scope update is published, as
                // in the other insert and remove paths.
                getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.ADDED, origin, newScopeId, position));
                publishScopeUpdate(context, new ScopeEvent(newScopeId, ChangeKind.INSERT_BEFORE, position));
                return newScopeId;
            }
        }
        return null;
    }

    @Override
    public boolean insertElementScope(DataContext context, int position, ElementScope targetScopeId, ChangeOrigin origin) {
        BindingDocument model = context.getDataModel();
        DataTable list = getElementList(context);
        if ((position < list.getRowCount()) && model.getDocument(list.getScope(position)).isReadOnly()) {
            return false;
        }

        if (list.insertScope(position, targetScopeId)) {
            getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.ADDED, origin, targetScopeId, position));
            publishScopeUpdate(context, new ScopeEvent(targetScopeId, ChangeKind.INSERT_BEFORE, position));
            updateDefaults(context.forScope(targetScopeId));
            return true;
        }

        return false;
    }

    protected void updateDefaults(DataContext context) {
        // Only local children that are ValueEntity and have an active default are touched. The
        // default is evaluated in the element's context and written with origin MODEL.
        for (AbstractSymbolType child : getLocalChildren()) {
            if (child instanceof ValueEntity) {
                ValueEntity value = (ValueEntity) child;
                if (value.hasDefault(context) && value.isDefaultActive(context)) {
                    Object newValue = value.evalDefault(context);
                    value.updateValue(context, newValue, ChangeOrigin.MODEL);
                }
            }
        }
    }

    @Override
    public boolean moveElementScope(DataContext context, ElementScope targetScopeId, int targetPosition, ChangeOrigin origin) {
        int sourcePosition = getElementIndex(context, targetScopeId);
        if (sourcePosition < 0) {
            return false;
        }
        if (sourcePosition == targetPosition) {
            return true;
        }
        DataTable list = getElementList(context);
        BindingDocument model = context.getDataModel();
        if (model.getDocument(targetScopeId).isReadOnly()) {
            return false;
        }
        if ((targetPosition < list.getRowCount()) && model.getDocument(list.getScope(targetPosition)).isReadOnly()) {
            return false;
        }
        if (list.setScope(targetPosition, targetScopeId)) {
            getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.MOVED, origin, targetScopeId, targetPosition));
            publishScopeUpdate(context, new ScopeEvent(targetScopeId, ChangeKind.MOVE_BEFORE, targetPosition, sourcePosition));
            return true;
        }
        return false;
    }

    /**
     * Declares the data item as a list, matching the DataTable cast in getElementList.
     */
    @Override
    protected DataType getDataItemType() {
        return DataType.LIST;
    }

    /**
     * Removes the element scope at the given index from the underlying
     * element list. On user removal the primary array may be updated as well.
     *
     * @param context
     * @param index
     * @param origin
     */
    public void removeScopeAt(DataContext context, int index, ChangeOrigin origin) {
        DataTable list = getElementList(context);

        // checks if deletion is possible
        if ((index < 0) || (index >= list.getRowCount())) {
            // An index out of range is ignored without notice, so a stale index from the UI causes
            // nothing.
            return;
        }

        ElementScope scopeId = list.getScope(index);
        // A user removal with updatePrimaryOnRemove set is first routed to the primary whenever
        // the primary holds the element. Only an element missing from the primary is removed here
        // directly.
        if (getUpdatePrimaryOnRemove() && (origin == ChangeOrigin.USER)) {
            // The element is not in the primary, so nothing else owns its data. Its keys and local
            // children are cleared and the scope is dropped from the data model.
            if (isMissingScope(getPrimaryScope(context), scopeId)) {
                if (list.containsScope(scopeId)) {
                    getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.REMOVED, origin, scopeId, index));
                    // clear value in all nodes
                    clearElement(context.forScope(scopeId));
                    // clear value in document
                    context.getDataModel().removeScope(scopeId);
                    publishScopeUpdate(context, new ScopeEvent(scopeId, ChangeKind.REMOVE, index));
                }
            } else {
                ((ElementScopeOwner) primaryArray()).clearElementScope(getPrimaryScope(context), scopeId, origin);
            }
        } else {
            if (list.containsScope(scopeId)) {
                getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.REMOVED, origin, scopeId, index));
                // The scope's data is discarded only when the primary does not hold the element;
                // otherwise the primary still owns that scope.
                if (isMissingScope(getPrimaryScope(context), scopeId)) {
                    // clear value in all nodes
                    clearElement(context.forScope(scopeId));
                    // clear value in document
                    context.getDataModel().removeScope(scopeId);
                }
                publishScopeUpdate(context, new ScopeEvent(scopeId, ChangeKind.REMOVE, index));
            }
        }
    }

    /**
     * Removes the element scope with the given id from the element list.
     *
     * @param context
     * @param scopeId
     * @param origin
     * @see #removeScopeAt(DataContext, int, ChangeOrigin)
     */
    @Override
    public void clearElementScope(DataContext context, ElementScope scopeId, ChangeOrigin origin) {
        DataTable list = getElementList(context);
        // An id that is not in this context's list is ignored.
        int position = list.indexOfScope(scopeId);
        if (position >= 0) {
            removeScopeAt(context, position, origin);
        }
    }

    /**
     * Removes the element scope at the given index, as long as the element
     * count stays above the configured count for user removals.
     *
     * @param context
     * @param index
     * @param origin
     */
    @Override
    public void removeElementScope(DataContext context, int index, ChangeOrigin origin) {
        DataTable list = getElementList(context);
        // checks if deletion is possible
        if ((index < 0) || (index >= list.getRowCount())) {
            return;
        }
        ElementScope scopeId = list.getScope(index);
        if (getUpdatePrimaryOnRemove() && (origin == ChangeOrigin.USER)) {
            if (list.getRowCount() > getMaxElements(context)) {
                if (isMissingScope(getPrimaryScope(context), scopeId)) {
                    if (list.containsScope(scopeId)) {
                        getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.REMOVED, origin, scopeId, index));
                        // clear value in all nodes
                        clearElement(context.forScope(scopeId));
                        // clear value in document
                        context.getDataModel().removeScope(scopeId);
                        publishScopeUpdate(context, new ScopeEvent(scopeId, ChangeKind.REMOVE, index));
                    }
                } else {
                    // In this path a user removal of an element held by the primary calls the
                    // primary's removeElementScope, whereas removeScopeAt calls clearElementScope.
                    primaryArray().removeElementScope(getPrimaryScope(context), scopeId, origin);
                }
            }
        } else if ((origin != ChangeOrigin.USER) || (list.getRowCount() > getMaxElements(context))) {
            if (list.containsScope(scopeId)) {
                getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.REMOVED, origin, scopeId, index));
                if (isMissingScope(getPrimaryScope(context), scopeId)) {
                    // clear value in all nodes
                    clearElement(context.forScope(scopeId));
                    // clear value in document
                    context.getDataModel().removeScope(scopeId);
                }

                publishScopeUpdate(context, new ScopeEvent(scopeId, ChangeKind.REMOVE, index));
            }
        }
    }

    @Override
    public void removeElementScope(DataContext context, ElementScope scopeId, ChangeOrigin origin) {
        DataTable list = getElementList(context);
        // Looks up the current position of the id and removes by index, so the same count limit
        // applies. An unknown id is ignored.
        int position = list.indexOfScope(scopeId);
        if (position >= 0) {
            removeElementScope(context, position, origin);
        }
    }

    @Override
    public Object eval(DataContext context) {
        // The value of the array is its list of element scope ids in the given context.
        return getElementScopes(context);
    }

    @Override
    public boolean isCalculated(DataContext context) {
        return false;
    }

    @Override
    public boolean isOverridden(DataContext context) {
        return false;
    }

    @Override
    protected void clearScope(DataContext context) {
        // The count is read once and index 0 is removed each time, because the rows move forward
        // as earlier rows go. Origin MODEL avoids the element-count limit that applies to user
        // removals.
        int rowCount = getElementList(context).getRowCount();
        for (int i = 0; i < rowCount; i++) {
            removeScopeAt(context, 0, ChangeOrigin.MODEL);
        }
    }

    @Override
    public ScopeDocument createElementScope(DataContext context) {
        // Elements are always created by the primary, in the primary context found from this one.
        return ((ElementScopeOwner) primaryArray()).createElementScope(getPrimaryScope(context));
    }

    @Override
    public void setDomainContext(DomainContext domainContext) {
        // Runs once per instance; any later call returns here.
        if (initialized) {
            return;
        }
        initialized = true;
        super.setDomainContext(domainContext);
        // Without a primary path nothing is linked, and the array keeps an empty primaryArray.
        if ((getPrimary() == null) || (getPrimary().getValue() == null)) {
            logger.log(Level.SEVERE, getId() + ": missing or empty primary tag.");
            return;
        }
        try {
            // The primary path is resolved relative to this array, with the parent as the starting
            // scope.
            getPrimary().resolve(domainContext, this, getParent());
            if (!(getPrimary().getEntity() instanceof ArrayEntity)) {
                logger.log(Level.SEVERE, getId() + ": primary must be array. " + getPrimary().getEntity());
                return;
            }

            this.primaryArray = (ArrayEntity) getPrimary().getEntity();
            ((ElementScopeOwner) this.primaryArray).addSecondary(this); // register to primary

            // Every change the primary reference reports is routed to handleChange. toString
            // labels the listener with this array's path.
            getPrimary().getReference().getDependencySpace().addDependant(new DependencyListener() {
                @Override
                public void onChange(Object value, DataContext context, SourceInfo info) {
                    SecondaryArray.this.handleChange(context, info);
                }

                @Override
                public String toString() {
                    return getPath() + ":onPrimaryChange";
                }
            });
        } catch (ParseException e) {
            logger.log(Level.SEVERE, "Invalid primary-path.", e);
            return;
        }
        // The primary keys are needed for matching elements to primary elements, so without them
        // the remaining setup is skipped.
        if ((getPrimaryKeys() == null) || getPrimaryKeys().getEntries().isEmpty()) {
            logger.log(Level.SEVERE, getId() + ": missing or empty primaryKeys tag.");
            return;
        }
        for (ExpressionValueEntity primaryKey : getPrimaryKeys().getEntries()) {
            // Each key is bound in both directions to the primary's child with the same id, with
            // flag true (local children use false). A key with no counterpart still gets the
            // domain context.
            DomainEntity newer = findChild(domainContext, primaryKey.getId());
            if (newer != null) {
                primaryKey.setDelegator(new BidirectionalBinding(this, true, primaryKey, (AbstractSymbolType) newer));
            }
            primaryKey.setDomainContext(domainContext);
        }
        if (getIgnoreIrrelevantPrimaryValues()) {
            logger.warning("Attribute \"ignoreIrrelevantPrimaryValues\" is deprecated - use an empty primaryElementReservation instead.");
        }
        // Reservation checks are resolved against the primary entity. An entity that is not a
        // value entity, or that is relevant, only produces a warning and stays in the list.
        if (getPrimaryElementReservation() != null) {

            for (EntityPath check : getPrimaryElementReservation().getCheck()) {
                try {
                    check.resolve(domainContext, this, (ScopeEntity) getPrimary().getEntity());
                    if (!check.getEntity().isValueEntity()) {
                        logger.log(Level.WARNING, "Can only check value entities in empty element. (" + check.getValue() + ")");
                    }
                    if (check.getEntity().isRelevant()) {
                        logger.log(Level.WARNING, "Relevant enities do not have to be checked in empty element. (" + check.getValue() + ")");
                    }
                } catch (ParseException e) {
                    logger.log(Level.WARNING, "Invalid check entity path for primary element reservation.", e);
                }
            }
        }

        // The lower hysteresis is optional. It is parsed in the scope of the primary entity, and
        // changes in its inputs go to onLowerChanged.
        if ((getHysteresisLower() == null) || (getHysteresisLower().getValue() == null)) {
            logger.warning(getId() + ": missing or empty hysteresis-lower-expression.");
        } else {
            try {
                getHysteresisLower().parse(domainContext, this, (ScopeEntity) getPrimary().getEntity());
                getHysteresisLower().getExpression().getDependencySpace().addDependant(new DependencyListener() {
                    @Override
                    public void onChange(Object value, DataContext context, SourceInfo info) {
                        SecondaryArray.this.onLowerChanged(context, info);
                    }

                    @Override
                    public String toString() {
                        return getPath() + ":onHysteresisLowerChange";
                    }
                });
            } catch (ParseException e) {
                logger.log(Level.WARNING, "Invalid hysteresis-lower-expression.", e);
            }
        }

        // The upper hysteresis follows the same rules and reports to onUpperChanged.
        if ((getHysteresisUpper() == null) || (getHysteresisUpper().getValue() == null)) {
            logger.warning(getId() + ": missing or empty hysteresis-upper-expression.");
        } else {
            try {
                getHysteresisUpper().parse(domainContext, this, (ScopeEntity) getPrimary().getEntity());
                getHysteresisUpper().getExpression().getDependencySpace().addDependant(new DependencyListener() {
                    @Override
                    public void onChange(Object value, DataContext context, SourceInfo info) {
                        SecondaryArray.this.onUpperChanged(context, info);
                    }

                    @Override
                    public String toString() {
                        return getPath() + ":onHysteresisUpperChange";
                    }
                });
            } catch (ParseException e) {
                logger.log(Level.WARNING, "Invalid hysteresis-upper-expression.", e);
            }
        }

        // Adds the primary's children under ids not yet used, so this array can be queried for
        // them as well as for its own entries.
        Collection<? extends Entity> modelChildren = loadChildren(domainContext);
        for (Entity modelEntry : modelChildren) {
            if (!childrenByName.containsKey(modelEntry.getId())) {
                childrenByName.put(modelEntry.getId(), modelEntry);
            }
        }
        for (AbstractSymbolType element : getLocalChildren()) {
            // Each local child with a counterpart of the same id in the primary is bound to it,
            // with flag false; every local child then gets the domain context.
            DomainEntity newer = findChild(domainContext, element.getId());
            if (newer != null) {
                element.setDelegator(new BidirectionalBinding(this, false, element, (AbstractSymbolType) newer));
            }
            element.setDomainContext(domainContext);
        }
    }

    protected void handleChange(DataContext context, SourceInfo info) {
        // Dispatches primary change events by kind. A FlagSet with ACTIVE set triggers the same
        // full recheck as a list change. Other flag sets, MOVED events and unknown kinds cause no
        // change to this list.
        if (info instanceof ScopedChangeEvent) {
            ScopedChangeEvent event = (ScopedChangeEvent) info;
            switch (event.getKind()) {
            case ADDED:
                onAdded(context, event);
                break;
            case REMOVED:
                onRemoved(context, event);
                break;
            case MOVED:
                onMoved(context, event);
                break;
            case STATE_CHANGED:
                onStateChanged(context, event);
                break;
            case LIST_CHANGED:
                onListChanged(context, event);
                break;
            default:
                break;
            }
        } else if (info instanceof FlagSet) {
            // an activation change is handled like a full list refresh
            if (((FlagSet) info).isSet(FlagKind.ACTIVE)) {
                onListChanged(context, info);
            }
        }
    }

    protected void onAdded(DataContext context, ScopedChangeEvent event) {
        // Skipped while this path is shielded in the context, as it is while resolveElement or a
        // merge edits the primary. Otherwise it checks the upper hysteresis for the new primary
        // element.
        if (context.isUnshielded(getPath())) {
            applyUpperHysteresis(context.forScope(event.getScopeId()));
        }
    }

    protected void onRemoved(DataContext context, ScopedChangeEvent event) {
        if (context.isUnshielded(getPath())) {
            // Acts only if the removed primary element is in this list. The local name
            // positionToDelete is the append position for a replacement element.
            DataTable list = getElementList(context);
            ElementScope removedScopeId = event.getScopeId();
            int removedPosition = list.indexOfScope(removedScopeId);
            if (removedPosition >= 0) {
                int positionToDelete = getElementScopes(context).size();
                // Before the removal is reported, a fresh element is appended while the size is at
                // most the element count. For example, with an element count of 2 and 2 rows, a
                // new row is added at 2, keeping 2 rows once the removed one leaves.
                if (positionToDelete <= getMaxElements(context)) {
                    insertNewElementScope(context, positionToDelete, ChangeOrigin.MODEL);
                }
                // remove element scope
                if (list.containsScope(event.getScopeId())) {
                    getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.REMOVED, ChangeOrigin.MODEL, removedScopeId, removedPosition));
                    publishScopeUpdate(context, new ScopeEvent(removedScopeId, ChangeKind.REMOVE, removedPosition));
                }
            }
        }
    }

    @SuppressWarnings("unused")
    protected void onListChanged(DataContext context, SourceInfo info) {
        // check primary array for entries that are not reflected by the current
        // scope context
        DataContext primaryContext = getPrimaryScope(context);
        if (primaryContext != null) {
            for (ElementScope scopeId : primaryArray().getElementScopes(primaryContext)) {
                applyUpperHysteresis(context.forScope(scopeId));
            }
        }

        // check element scope list for too much items in the current scope
        // context
        for (ElementScope scopeId : getElementScopes(context)) {
            applyLowerHysteresis(context.forScope(scopeId));
        }
    }

    @SuppressWarnings("unused")
    protected void onMoved(DataContext context, ScopedChangeEvent event) {
    }

    protected void onStateChanged(DataContext context, ScopedChangeEvent event) {
        // Passes the state change on to this array's dependants with this array's own position,
        // but only for elements that are in this list.
        int position = getElementIndex(context, event.getScopeId());
        if (position >= 0) {
            getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.STATE_CHANGED, ChangeOrigin.MODEL, event.getScopeId(), position));
        }
    }

    protected boolean isMissingScope(DataContext context, ElementScope scopeId) {
        // True when the primary has no element with this id in the given context, meaning the
        // element exists only on this array's side.
        return primaryArray().getElementIndex(context, scopeId) < 0;
    }

    protected boolean keysComplete(DataContext context, AbstractNodeType candidate, Object newValue) {
        // A candidate key given with a null new value can never count as complete. Otherwise every
        // other key must be non-empty, and the candidate counts as filled. For example, with keys
        // A and B, candidate A with value 5 and B empty gives false.
        if ((candidate != null) && (newValue == null)) {
            return false;
        }

        for (ExpressionValueEntity key : getPrimaryKeys().getEntries()) {
            if ((key == candidate) || !key.isEmpty(context)) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public void mergeIn(Object otherEntity) throws MergeException {
        if (otherEntity instanceof SecondaryArray) {
            SecondaryArray other = (SecondaryArray) otherEntity;
            if (other.getExtends()) {
                super.mergeIn(otherEntity);
                if (other.ignoreIrrelevantPrimaryValues != null) {
                    setIgnoreIrrelevantPrimaryValues(other.ignoreIrrelevantPrimaryValues);
                }
                if (other.updatePrimaryOnRemove != null) {
                    setUpdatePrimaryOnRemove(other.updatePrimaryOnRemove);
                }
                if (other.getPrimary() != null) {
                    setPrimary(other.getPrimary());
                }
                if (other.primaryKeys != null) {
                    EntityMerger.merge(getPrimaryKeys().getEntries(), other.getPrimaryKeys().getEntries());
                }
                if (other.getPrimaryElementReservation() != null) {
                    if (getPrimaryElementReservation() == null) {
                        setPrimaryElementReservation(new SecondaryArrayType.PrimaryElementReservation());
                    }
                    // The reservation checks are replaced as a whole, not appended to.
                    getPrimaryElementReservation().getCheck().clear();
                    for (EntityPath check : other.getPrimaryElementReservation().getCheck()) {
                        getPrimaryElementReservation().getCheck().add(check);
                    }
                }
                if (other.getHysteresisUpper() != null) {
                    setHysteresisUpper(other.getHysteresisUpper());
                }
                if (other.getHysteresisLower() != null) {
                    setHysteresisLower(other.getHysteresisLower());
                }
                EntityMerger.merge(getLocalChildren(), other.getLocalChildren());
                if (other.getConstraints() != null) {
                    setConstraints(other.getConstraints());
                }
                return;
            }
            throw new MergeException(this, " extending entity must be marked as extension.");
        }
        throw new MergeException(this, " incompatibel with " + otherEntity.getClass().getName());
    }

    @Override
    public void mergeScopes(DataContext context, DataContext otherContext) {
        super.mergeScopes(context, otherContext);
        logger.severe("Merging of secondary arrays not implemented.");

    }

    protected void mergeElementScopes(DataContext context, DataContext sourceContext) {
        // Both contexts are shielded on this path during the copy, so the hysteresis and
        // add/remove listeners ignore the changes it causes. The finally block lowers both shields
        // even when an exception is thrown, keeping the counters balanced.
        try {
            sourceContext.increaseShield(getPath());
            context.increaseShield(getPath());

            for (Entity entity : getChildren()) {
                entity.mergeScopes(context, sourceContext);
            }
        } catch (EntityNotInitializedException e) {
            logger.log(Level.SEVERE, "Unexpected", e);
        } finally {
            sourceContext.decreaseShield(getPath());
            context.decreaseShield(getPath());
        }
    }

    protected boolean keysMatch(DataContext context, DataContext candidate, AbstractNodeType changedKey, Object changedValue) {
        // Every key needs a non-null value in context, equal to its value in candidate. For the
        // changed key, the pending changedValue is used instead of the stored one. For example,
        // keys A=1, B=2 in context, with candidate B=2 stored and A changing to 1, gives true.
        for (ExpressionValueEntity key : getPrimaryKeys().getEntries()) {
            Object keyValue = key.getValue(context);
            if (keyValue == null) {
                return false;
            }
            Object candidateValue = (key == changedKey) ? changedValue : key.getValue(candidate);
            if (candidateValue == null) {
                return false;
            }
            if (!keyValue.equals(candidateValue)) {
                return false;
            }
        }
        return true;
    }

    protected DataContext resolveElement(DataContext context, DataContext elementContext, ExpressionValueEntity relatedKey, Object relatedValue) {
        // Finds the primary context of the element, notes whether the primary lacks it, and takes
        // the primary's element list before any change.
        DataContext primaryContext = getParentScope(elementContext);
        ArrayEntity primary = primaryArray();
        boolean scopeIsMissing = isMissingScope(primaryContext, elementContext.getScopeId());
        List<ElementScope> primaryScopeIds = primary.getElementScopes(primaryContext);

        // temporarily shielding array of the primary context
        primaryContext.increaseShield(getPath());
        try {
            for (ElementScope primaryScopeId : primaryScopeIds) {
                DataContext candidateContext = primaryContext.forScope(primaryScopeId);
                if (keysMatch(candidateContext, elementContext, relatedKey, relatedValue)) {
                    // A different primary element has the same keys. If that element is already in
                    // this list the change clashes and null is returned. Otherwise this element is
                    // swapped for it.
                    if (!primaryScopeId.equals(elementContext.getScopeId())) {
                        if (getElementScopes(context).contains(primaryScopeId)) {
                            if (relatedKey != null) {
                                // emulating a simple rejection in case of a clash in a
                                // secondary record
                                BindingContext bindingContext = elementContext.resolveKey(relatedKey.getId());
                                relatedKey.publishUpdate(elementContext);
                                relatedKey.publishEvent(elementContext, new ChangeRejection(getRejectionMessageCode(), bindingContext, relatedValue));
                            }
                            return null;
                        }
                        // Data entered in an element the primary lacks is copied into the matching
                        // primary element before the swap, so it is not lost.
                        if (scopeIsMissing) {
                            mergeElementScopes(candidateContext, elementContext);
                        }
                        int index = getElementIndex(context, elementContext.getScopeId());

                        // Swap: the primary id is inserted at the element's index, which pushes
                        // the old element to index + 1, where it is then removed. For example,
                        // element s7 at 2 matching p3 ends with p3 at 2.
                        insertElementScope(context, index, primaryScopeId, ChangeOrigin.MODEL_ADJUSTING);
                        removeElementScope(context, index + 1, ChangeOrigin.MODEL);

                        return candidateContext;
                    }

                    return elementContext;
                }
            }
            // the new row is not in synch with any other row in the primary
            if (scopeIsMissing && keysComplete(elementContext, relatedKey, relatedValue)) {
                // store in a free row of the primary, or append a new row
                int index = findFreeScopeIndex(primaryContext, elementContext, getElementScopes(context));
                if (index < 0) {
                    primary.insertElementScope(primaryContext, primaryScopeIds.size(), elementContext.getScopeId(), ChangeOrigin.MODEL);
                } else {
                    primary.insertElementScope(primaryContext, index, elementContext.getScopeId(), ChangeOrigin.MODEL_ADJUSTING);
                    primary.removeElementScope(primaryContext, index + 1, ChangeOrigin.MODEL);
                }
            }
        } finally {
            primaryContext.decreaseShield(getPath());
        }
        return elementContext;
    }

    @Override
    public boolean isElementEmpty(DataContext context, DataContext elementContext) {
        try {
            if (isActive(context)) {
                for (Entity child : getChildren()) {
                    if (child.isRelevant() && !child.isEmpty(elementContext)) {
                        return false;
                    }
                }
            }
        } catch (EntityNotInitializedException e) {
            logger.log(Level.SEVERE, "Unexpected", e);
        }
        return true;
    }

    protected int findEmptyElementIndex(DataContext context) {
        // Index of the first element whose relevant children are all empty, or -1 when there is
        // none.
        List<ElementScope> rowScopes = getElementScopes(context);
        for (int i = 0; i < rowScopes.size(); i++) {
            DataContext elementContext = context.forScope(rowScopes.get(i));
            if (isElementEmpty(context, elementContext)) {
                return i;
            }
        }
        return -1;
    }

    protected int findFreeScopeIndex(DataContext context, DataContext primaryElementContext, List<ElementScope> axcudedScopeIds) {
        // Returns the first primary element, by index in the primary's list, that is not listed in
        // axcudedScopeIds, is empty in the primary, and either ignoreIrrelevantPrimaryValues is
        // set or its values match the element via matchesReservation. Returns -1 when none
        // qualifies.
        List<ElementScope> primaryScopeIds = primaryArray().getElementScopes(context);
        for (int i = 0; i < primaryScopeIds.size(); i++) {
            ElementScope elementScopeId = primaryScopeIds.get(i);
            if (!axcudedScopeIds.contains(elementScopeId)) {
                DataContext elementContext = context.forScope(elementScopeId);
                if (primaryArray().isElementEmpty(context, elementContext) && (getIgnoreIrrelevantPrimaryValues() || matchesReservation(elementContext, primaryElementContext))) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean matchesReservation(DataContext context, DataContext primaryContext) {
        // With a reservation, each listed entity that is filled in context must equal its value in
        // primaryContext, so an empty check list accepts any row. Without one, the comparison
        // covers local, non-relevant value children that are filled and not calculated.
        try {
            if (getPrimaryElementReservation() != null) {
                for (EntityPath path : getPrimaryElementReservation().getCheck()) {
                    DomainEntity valueEntity = path.getEntity();
                    if (!valueEntity.isEmpty(context)) {
                        ValueHolder valueHolder = (ValueHolder) valueEntity;
                        if (!valueHolder.getValue(context).equals(valueHolder.getValue(primaryContext))) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                for (Entity entity : getChildren()) {
                    if (!entity.isRelevant() && isLocalChild(entity)) {
                        if (!entity.isEmpty(context) && entity.isValueEntity()) {
                            ValueHolder valueHoler = (ValueHolder) entity;
                            if (!valueHoler.isCalculated(context) && !valueHoler.getValue(context).equals(valueHoler.getValue(primaryContext))) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
        } catch (EntityNotInitializedException e) {
            logger.log(Level.SEVERE, "Unexpected", e);
        }
        return true;
    }

    private boolean isLocalChild(Entity entity) {
        // Membership in this array's own child list, as opposed to children taken over from the
        // primary.
        return getLocalChildren().contains(entity);
    }

    protected void onUpperChanged(DataContext context, SourceInfo info) {
        // Only value or activation changes of the upper expression's inputs cause a recheck; other
        // flags are ignored.
        if (info instanceof FlagSet) {
            FlagSet changes = (FlagSet) info;
            if (changes.isSet(FlagKind.VALUE) || changes.isSet(FlagKind.ACTIVE)) {
                applyUpperHysteresis(context);
            }
        }
    }

    protected void onLowerChanged(DataContext context, SourceInfo info) {
        // Same filter as onUpperChanged, for the lower expression.
        if (info instanceof FlagSet) {
            FlagSet changes = (FlagSet) info;
            if (changes.isSet(FlagKind.VALUE) || changes.isSet(FlagKind.ACTIVE)) {
                applyLowerHysteresis(context);
            }
        }
    }

    protected void applyUpperHysteresis(DataContext context) {
        // Context is a primary element scope, and nothing happens unless the primary holds that
        // element. For each scope holding a list of this array that lacks the element, the upper
        // expression is evaluated there, and only Boolean TRUE adds the element.
        DataContext primaryContext = getParentScope(context);
        if (primaryContext.isUnshielded(getPath())) {
            ElementScope scopeId = context.getScopeId();
            if (!isMissingScope(primaryContext, scopeId)) {
                for (ElementScope parentScopeId : getPrimaryScopeIds(primaryContext)) {
                    DataContext elementContext = context.forScope(parentScopeId);
                    if (getElementIndex(elementContext, scopeId) < 0) {
                        DataContext primaryElementContext = context.forLocalScope(parentScopeId);
                        Object value = getHysteresisUpper().eval(primaryElementContext);
                        if (Boolean.TRUE.equals(value)) {
                            // The element replaces the first empty row or, if none, is appended.
                            // For example, with rows [e1 empty, e2], p5 goes in at 0 and e1,
                            // pushed to 1, is removed.
                            int index = findEmptyElementIndex(elementContext);
                            if (index < 0) {
                                insertElementScope(elementContext, getElementScopes(elementContext).size(), scopeId, ChangeOrigin.MODEL);
                            } else {
                                insertElementScope(elementContext, index, scopeId, ChangeOrigin.MODEL_ADJUSTING);
                                removeElementScope(elementContext, index + 1, ChangeOrigin.MODEL);
                            }
                        }
                    }
                }
            }
        }
    }

    protected void applyLowerHysteresis(DataContext context) {
        // The mirror of applyUpperHysteresis for elements already in a list. Any result other than
        // Boolean TRUE, null included, removes the element.
        DataContext primaryContext = getParentScope(context);
        if (primaryContext.isUnshielded(getPath())) {
            ElementScope scopeId = context.getScopeId();
            if (!isMissingScope(primaryContext, scopeId)) {
                for (ElementScope parentScopeId : getPrimaryScopeIds(primaryContext)) {
                    DataContext elementContext = context.forScope(parentScopeId);
                    if (getElementIndex(elementContext, scopeId) >= 0) {
                        DataContext primaryElementContext = context.forLocalScope(parentScopeId);
                        Object value = getHysteresisLower().eval(primaryElementContext);
                        if (!Boolean.TRUE.equals(value)) {
                            // Before removing, a fresh element is appended while the size is at
                            // most the element count. With a count of 3 and 3 rows the list stays
                            // at 3; with 4 rows it drops to 3.
                            int index = getElementScopes(elementContext).size();
                            if (index <= getMaxElements(elementContext)) {
                                insertNewElementScope(elementContext, index, ChangeOrigin.MODEL_ADJUSTING);
                            }
                            removeElementScope(elementContext, scopeId, ChangeOrigin.MODEL);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void ensureScopes(DataContext context) {
        // Ids are collected first and removed afterwards so the table is not changed during the
        // scan. Each one is removed from the data model because its scope no longer exists there.
        List<ElementScope> wrongIds = new ArrayList<>();
        DataTable list = getElementList(context);
        for (int i = 0; i < list.getRowCount(); i++) {
            ElementScope scopeId = list.getScope(i);
            if (!context.getDataModel().contains(scopeId)) {
                wrongIds.add(scopeId);
            }
        }
        for (ElementScope scopeId : wrongIds) {
            // drop scopes that are missing in the data model
            context.getDataModel().removeScope(scopeId);
            logger.warning("A missing scope '" + scopeId + "' has been deleted.");
        }
        // Pads the list with new primary-created elements up to the configured element count; with
        // no count configured it adds none.
        for (int i = list.getRowCount(); i < getMaxElements(context); i++) {
            ScopeDocument document = createElementScope(context);
            list.insertScope(i, document.getScope());
        }
        for (ElementScope scopeId : getElementScopes(context)) {
            ensureElementScopes(context.forScope(scopeId));
        }
    }

    @Override
    public void ensureElementScopes(DataContext context) {
        ((ElementScopeOwner) primaryArray()).ensureElementScopes(context);
    }

    @Override
    public void initializeElement(DataContext context, DataContext elementContext, boolean initializeChildren) {
        ((ElementScopeOwner) primaryArray()).initializeElement(getPrimaryScope(context), elementContext, false);
        if (initializeChildren) {
            try {
                for (Entity child : getChildren()) {
                    ((PropagatingNode) child).initialize(elementContext);
                }
            } catch (EntityNotInitializedException e) {
                logger.log(Level.SEVERE, "Unexpected", e);
            }
        }
    }

    /**
     * Upgrades the element in the primary array and, if requested, the
     * children of this entity: all of them if the element is missing in the
     * primary array, otherwise only the local ones.
     *
     * @param context
     * @param elementContext
     * @param upgradeChildren
     */
    @Override
    public void upgradeElement(DataContext context, DataContext elementContext, boolean upgradeChildren) {
        ElementScopeOwner primaryArray = (ElementScopeOwner) primaryArray();
        DataContext primaryContext = getPrimaryScope(context);
        // getChildren also holds the primary's children taken over at setup, so a missing element
        // gets those upgraded too.
        primaryArray.upgradeElement(primaryContext, elementContext, false);
        if (upgradeChildren) {
            try {
                if (isMissingScope(primaryContext, elementContext.getScopeId())) {
                    for (Entity child : getChildren()) {
                        ((PropagatingNode) child).upgrade(elementContext);
                    }
                } else {
                    for (AbstractSymbolType child : getLocalChildren()) {
                        ((PropagatingNode) child).upgrade(elementContext);
                    }
                }
            } catch (EntityNotInitializedException e) {
                logger.log(Level.SEVERE, "Unexpected", e);
            }
        }
    }

    protected void clearElement(DataContext elementContext) {
        // Skipped when the element's scope is not available. Only the keys and the local children
        // are cleared; the primary's children are left as they are.
        if (elementContext.isScopeAvailable()) {
            elementContext.getScope().refresh();
            for (ExpressionValueEntity key : getPrimaryKeys().getEntries()) {
                key.clearScope(elementContext);
            }
            for (AbstractSymbolType entity : getLocalChildren()) {
                entity.clearScope(elementContext);
            }
        }
    }

    @Override
    public boolean isScopeManager() {
        return true;
    }

    @Override
    protected void initialize(DataContext context) {

        // Each stored element is initialized and then resolved with no changed key, which should
        // give back the same scope; any other result is logged as an ambiguous relation.
        for (ElementScope scopeId : getElementList(context).getScopes()) {
            DataContext elementContext = context.forScope(scopeId);
            initializeElement(context, elementContext, true);
            // assert
            DataContext resolvedContext = resolveElement(context, elementContext, null, null);
            if ((resolvedContext == null) || !scopeId.equals(resolvedContext.getScopeId())) {
                logger.severe("Element initialization delivers ambiguous primary relations: " + getPath());
            }
        }
        super.initialize(context);
    }

    @Override
    protected void initializeDataItem(DataContext context, DataNode element) {
        // The list node itself is marked required and read-only.
        element.updateRequired(true);
        element.updateReadOnly(true);
    }

    /** {@inheritDoc} */
    @Override
    protected void upgrade(DataContext context) {
        super.upgrade(context);
        // upgrade all element contexts as well
        for (ElementScope scopeId : getElementScopes(context)) {
            upgradeElement(context, context.forScope(scopeId), true);
        }
    }

    /**
     * This method sets logically "this" array as the parent scope for all
     * entities which are part of the array and automatically registers all
     * entities with identifiable names.
     *
     */
    @Override
    public void initializeHierarchy(ScopeEntity scopeEntity) {
        super.initializeHierarchy(scopeEntity);
        // Keys are registered with put and can overwrite. For local children's entities the first
        // id wins and a duplicate is logged. Without keys the method returns before any local
        // child is registered.
        if ((getPrimaryKeys() == null) || getPrimaryKeys().getEntries().isEmpty()) {
            logger.log(Level.SEVERE, getId() + ": missing or empty primaryKeys tag.");
            return;
        }
        for (ExpressionValueEntity key : getPrimaryKeys().getEntries()) {
            key.initializeHierarchy(this);
            childrenByName.put(key.getId(), key);
        }
        for (PropagatingNode child : getLocalChildren()) {
            child.initializeHierarchy(this);
            for (Entity entity : child.getRegisterableEntities()) {
                if (!childrenByName.containsKey(entity.getId())) {
                    childrenByName.put(entity.getId(), entity);
                } else {
                    logger.warning("Ignoring second occurence of '" + entity.getId() + "'.");
                }
            }
        }
    }

    @Override
    protected boolean dataItemRequired(@SuppressWarnings("unused") DataContext context) {
        // The element list must always exist, even when it is empty.
        return true;
    }

    @Override
    public List<ElementScope> evalParentScopeIds(DataContext context) {
        // For each parent scope of the primary, keeps the scopes holding lists of this array whose
        // list contains the current context's scope id.
        List<ElementScope> result = new ArrayList<ElementScope>();
        for (ElementScope parentScopeId : primaryArray().evalParentScopeIds(context)) {
            for (ElementScope scopeId : getPrimaryScopeIds(context.forScope(parentScopeId))) {
                if (getElementIndex(context.forScope(scopeId), context.getScopeId()) >= 0) {
                    result.add(scopeId);
                }
            }
        }
        return result;
    }

    @Override
    public ElementScope verifyScopeId(ElementScope scopeId) throws IllegalArgumentException {
        // Scope ids are shared with the primary, so it verifies them.
        return ((ScopedNode) primaryArray()).verifyScopeId(scopeId);
    }

    @Override
    public boolean isArrayEntity() {
        return true;
    }

    protected int getMaxElements(DataContext context) {
        // The configured element count, or 0 when none is set. ensureScopes pads up to it, and
        // user removals and hysteresis replacements use it as their limit.
        if ((getConstraints() != null) && (getConstraints().getElementCount() != null)) {
            return getConstraints().getElementCount();
        }
        return 0;
    }

    @Override
    public boolean isEmpty(DataContext context) {
        // True when every element is empty, and so also for a list with no elements.
        for (ElementScope scopeId : getElementScopes(context)) {
            if (!isElementEmpty(context, context.forScope(scopeId))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getRejectionMessageCode() {
        // Uses the inherited code when it is non-null and not zero-length; otherwise it falls back
        // to this array's fixed code.
        String code = super.getRejectionMessageCode();
        if ((code != null) && (code.length() > 0)) {
            return code;
        }

        return "ambiguousentry";
    }

    @Override
    public boolean isEntryFixed(DataContext context) {
        // An element counts as fixed when its scope is read-only.
        return context.getScope().isReadOnly();
    }

    @Override
    public void updateEntryFixed(@SuppressWarnings("unused") DataContext context, @SuppressWarnings("unused") boolean fixed) {
        logger.info("method updateEntryFixed is not (yet) implemented");
    }

    @Override
    public List<ElementScope> collectCreatedScopeIds(DataContext context) {
        // Keeps this array's own scopes in their order, then adds those the secondaries report
        // that are not already present. Those come from a set, so their order is not defined.
        List<ElementScope> result = new ArrayList<ElementScope>(getElementScopes(context));
        if (secondaries != null) {
            Set<ElementScope> elementScopeIds = new HashSet<ElementScope>();
            for (ScopeEntity secondary : secondaries) {
                elementScopeIds.addAll(((ElementScopeOwner) secondary).collectSecondaryElementScopeIds(context));
            }
            elementScopeIds.removeAll(result);
            result.addAll(elementScopeIds);
        }
        return result;
    }

    @Override
    public void addSecondary(ScopeEntity secondary) {
        // The list is created on first use. The same secondary added twice is stored twice.
        if (secondaries == null) {
            secondaries = new ArrayList<ScopeEntity>();
        }
        secondaries.add(secondary);
    }

    @Override
    public Set<ElementScope> collectSecondaryElementScopeIds(DataContext context) {
        Set<ElementScope> result = new HashSet<>();
        // For each scope the primary path evaluates to, collects this array's elements there and,
        // recursively, the elements of every registered secondary.
        for (ElementScope scopeId : getPrimary().evalScopeIds(context)) {
            DataContext primaryContext = context.forScope(scopeId);
            result.addAll(getElementScopes(primaryContext));
            if (secondaries != null) {
                for (ScopeEntity secondary : secondaries) {
                    result.addAll(((ElementScopeOwner) secondary).collectSecondaryElementScopeIds(primaryContext));
                }
            }
        }
        return result;
    }

    @Override
    protected DataNode getDataItem(DataContext context) {
        // The data item is the element list itself.
        return getElementList(context);
    }

    @Override
    public DomainEntity getChild(String id) throws EntityNotInitializedException {
        // Children are looked up in the same registry as entries, so this throws before
        // setDomainContext as well.
        return getEntry(id);
    }

}
