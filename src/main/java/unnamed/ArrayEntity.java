package unnamed;

import java.util.Collection;

/**
 * An entity holding a list of element scopes that can grow, shrink and move.
 */
public interface ArrayEntity extends ScopeEntity, ElementEntity, ScopeSource {

    Collection<Entity> getChildren() throws EntityNotInitializedException;

    ElementScope insertNewElementScope(DataContext context, int position, ChangeOrigin origin);

    boolean insertElementScope(DataContext context, int position, ElementScope scopeId, ChangeOrigin origin);

    boolean moveElementScope(DataContext context, ElementScope scopeId, int targetPosition, ChangeOrigin origin);

    void removeElementScope(DataContext context, int index, ChangeOrigin origin);

    void removeElementScope(DataContext context, ElementScope scopeId, ChangeOrigin origin);

    void upgradeElement(DataContext context, DataContext elementContext, boolean upgrade);

    boolean isEntryFixed(DataContext context);

    void updateEntryFixed(DataContext context, boolean fixed);

    /**
     * The message key shown when an element can't be added or removed.
     */
    String getRejectionMessageCode();
}
