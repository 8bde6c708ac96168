/*
 * Keeps the array's elements as rows of the DataTable that getDataItem returns for a context, and
 * all reads and changes go through that table. A new element is created, inserted, ensured and
 * initialized, then an ADDED change goes to the dependents before the scope event is published.
 * Inserting an existing scope or moving one sends the same pair of events, while a removal marks
 * the element's document invalid before clearElementScope.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ArrayType;

import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * An array of the domain model: its data item is the table of its element scopes. Elements are
 * added, moved and removed through it; each change is propagated to its dependents and published
 * as a scope event for the bindings. With an element count in its constraints it keeps exactly
 * that many elements.
 */
@XmlTransient
public class ArrayScopeType extends ArrayType implements ArrayEntity {

    @Override
    public ElementScope getElementScope(DataContext context, int index) {
        DataTable table = getDataItem(context);
        // Out-of-range indexes give null rather than an exception: with three rows, index 3 or -1
        // returns null.
        return index >= 0 && index < table.getRowCount() ? table.getScope(index) : null;
    }

    @Override
    public List<ElementScope> getElementScopes(DataContext context) {
        return getDataItem(context).getScopes();
    }

    @Override
    public int getElementIndex(DataContext context, ElementScope elementScopeId) {
        return getDataItem(context).indexOfScope(elementScopeId);
    }

    @Override
    public Object eval(DataContext context) {
        return getElementScopes(context);
    }

    @Override
    public boolean isArrayEntity() {
        return true;
    }

    @Override
    public ElementScope adjustElementScopeId(ElementScope scopeId) throws IllegalArgumentException {
        // verifyScopeId may throw the declared IllegalArgumentException; otherwise the result is
        // the verified id's getChildAt at this array's scope depth.
        return verifyScopeId(scopeId).getChildAt(getScopeDepth());
    }

    @Override
    public List<ElementScope> getCreatedScopes(DataContext context) {
        return getElementScopes(context);
    }

    @Override
    public List<ElementScope> getRemovedScopes(DataContext context) {
        // Nothing is reported as removed, while getCreatedScopes reports every current element.
        return java.util.Collections.emptyList();
    }

    /**
     * Fills the array up to its element count, then makes sure the elements' own scopes exist.
     */
    @Override
    protected void ensureScopes(DataContext context) {
        DataTable table = getDataItem(context);
        Integer count = getConstraints() != null ? getConstraints().getElementCount() : null;
        // Starts at the current row count, so existing rows are kept: with a count of 3 and one
        // row, rows 1 and 2 are added. Rows beyond the count are not removed, and without a count
        // the loop does not run.
        for (int i = table.getRowCount(); count != null && i < count; i++) {
            table.insertScope(i, createElementScope(context).getScope());
        }
        // Runs over all rows, including the ones just added.
        for (ElementScope scopeId : table.getScopes()) {
            ensureElementScopes(context.forScope(scopeId));
        }
    }

    @Override
    protected void initialize(DataContext context) {
        // Elements are initialized before the array itself, whereas upgrade handles the array
        // first and its elements after.
        for (ElementScope scopeId : getElementScopes(context)) {
            initializeElement(context, context.forScope(scopeId), true);
        }
        super.initialize(context);
    }

    @Override
    protected void upgrade(DataContext context) {
        super.upgrade(context);
        for (ElementScope scopeId : getElementScopes(context)) {
            upgradeElement(context, context.forScope(scopeId), true);
        }
    }

    @Override
    public ElementScope insertNewElementScope(DataContext context, int position, ChangeOrigin origin) {
        if (isEntryFixed(context)) {
            return null;
        }
        DataTable table = getDataItem(context);
        // The document is created before the insert; when insertScope refuses the position, null
        // is returned and no event is sent.
        ScopeDocument document = createElementScope(context);
        ElementScope newScopeId = document.getScope();
        if (table.insertScope(position, newScopeId)) {
            DataContext elementContext = context.forScope(newScopeId);
            ensureElementScopes(elementContext);
            initializeElement(context, elementContext, true);
            // Dependents hear of the change before the bindings, and both events carry the insert
            // position.
            getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.ADDED, origin, newScopeId, position));
            publishScopeUpdate(context, new ScopeEvent(newScopeId, ChangeKind.INSERT_BEFORE, position));
            return newScopeId;
        }
        return null;
    }

    @Override
    public boolean insertElementScope(DataContext context, int position, ElementScope scopeId, ChangeOrigin origin) {
        // Takes an existing scope as it is: there is no isEntryFixed check and no ensure or
        // initialize step, only the insert and the two events.
        if (getDataItem(context).insertScope(position, scopeId)) {
            getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.ADDED, origin, scopeId, position));
            publishScopeUpdate(context, new ScopeEvent(scopeId, ChangeKind.INSERT_BEFORE, position));
            return true;
        }
        return false;
    }

    @Override
    public boolean moveElementScope(DataContext context, ElementScope scopeId, int targetPosition, ChangeOrigin origin) {
        int sourcePosition = getElementIndex(context, scopeId);
        // An unknown scope has index -1 and fails the move.
        if (sourcePosition < 0) {
            return false;
        }
        // Moving a scope to its own position succeeds and sends no event.
        if (sourcePosition == targetPosition) {
            return true;
        }
        if (getDataItem(context).setScope(targetPosition, scopeId)) {
            getDependencySpace().propagate(this, context, new ScopedChangeEvent(ScopedChangeKind.MOVED, origin, scopeId, targetPosition));
            // The event carries target and source, for example 2 and 0 when the first element
            // moves to index 2.
            publishScopeUpdate(context, new ScopeEvent(scopeId, ChangeKind.MOVE_BEFORE, targetPosition, sourcePosition));
            return true;
        }
        return false;
    }

    /**
     * The element is given up first (no longer valid): ScopeGroup lets a user's change remove only
     * such elements.
     */
    @Override
    public void removeElementScope(DataContext context, int index, ChangeOrigin origin) {
        if (!isEntryFixed(context)) {
            ElementScope scopeId = getElementScope(context, index);
            // An out-of-range index gives a null scope, so no document is marked, though
            // clearElementScope is still called with that index.
            if (scopeId != null) {
                context.getDataModel().getDocument(scopeId).updateValid(false);
            }
            clearElementScope(context, index, origin);
        }
    }

    @Override
    public void removeElementScope(DataContext context, ElementScope scopeId, ChangeOrigin origin) {
        // An unknown scope yields index -1, which then takes the out-of-range path above.
        removeElementScope(context, getElementIndex(context, scopeId), origin);
    }

    /**
     * An array with an element count neither grows nor shrinks.
     */
    @Override
    public boolean isEntryFixed(DataContext context) {
        return getConstraints() != null && getConstraints().getElementCount() != null;
    }

    @Override
    public void updateEntryFixed(DataContext context, boolean fixed) {
    }

    @Override
    public String getRejectionMessageCode() {
        return null;
    }
}
