/*
 * Gets the element scope at an index from the wrapped array entity in this handle's context, then
 * has the session turn that scope and a domain path into a reference and a nested handle. An
 * unknown index logs a warning and returns null, true or false, depending on the method. Inserts
 * and moves are passed to the entity as MODEL-originated changes.
 */
package unnamed;

import java.util.logging.Logger;

public class ArrayHandleImpl extends AbstractHandle<ArrayEntity> implements ArrayHandle {
    private static final Logger LOG = Logger.getLogger(ArrayHandleImpl.class.getName());

    public ArrayHandleImpl(DataSession session, ArrayEntity entity, ElementScope scopeId) {
        super(session, entity, scopeId);
    }

    @Override
    public ArrayHandle arrayAt(int idx, String path) {
        // A null element scope is treated as an index out of bounds.
        final ElementScope scopeId = getEntity().getElementScope(getContext(), idx);
        if (scopeId != null) {
            // The path is resolved relative to this array, so the session looks it up on this
            // array's entity unless the path is global.
            final DomainReference ref = getSession().resolveRelativeReference(this, scopeId, path);
            return getSession().resolveArrayHandle(ref);
        } else {
            LOG.warning("Index out of bounds: " + idx);
            return null;
        }
    }

    @Override
    public ValueHandle valueAt(int idx, String path) {
        final ElementScope scopeId = getEntity().getElementScope(getContext(), idx);
        if (scopeId != null) {
            final DomainReference ref = getSession().resolveRelativeReference(this, scopeId, path);
            // A path that names no entity gives no reference, and null is returned without calling
            // resolveValueHandle.
            if (ref != null) {
                return getSession().resolveValueHandle(ref);
            } else {
                return null;
            }
        } else {
            LOG.warning("Index out of bounds: " + idx);
            return null;
        }
    }

    @Override
    public int size() {
        return getEntity().getElementScopes(getContext()).size();
    }

    @Override
    public boolean isElementEmpty(int idx) {
        final ElementScope scopeId = getEntity().getElementScope(getContext(), idx);
        if (scopeId != null) {
            // The element gets its own context derived from the array's, sharing its tracker,
            // shields and task queue, so the entity can inspect the element's values.
            final DataContext delegate = getContext().forScope(scopeId);
            return getEntity().isElementEmpty(getContext(), delegate);
        } else {
            LOG.warning("Index out of bounds: " + idx);
            // A missing element counts as empty.
            return true;
        }
    }

    @Override
    public ElementScope elementScopeAt(int idx) {
        return getEntity().getElementScope(getContext(), idx);
    }

    @Override
    public ElementScope insertElement(int idx) {
        // The index goes to the entity unchecked, unlike in the reading methods, so the entity
        // decides what an out-of-range index does.
        return getEntity().insertNewElementScope(getContext(), idx, ChangeOrigin.MODEL);
    }

    @Override
    public boolean moveElement(int idx, int toIdx) {
        final ElementScope scopeId = getEntity().getElementScope(getContext(), idx);
        if (scopeId != null) {
            return getEntity().moveElementScope(getContext(), scopeId, toIdx, ChangeOrigin.MODEL);
        } else {
            LOG.warning("Index out of bounds: " + idx);
            return false;
        }
    }

    @Override
    public ArrayEntity getArrayEntity() {
        return super.getEntity();
    }
}
