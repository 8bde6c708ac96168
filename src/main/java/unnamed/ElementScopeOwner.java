/*
 * Contract for entities whose data item lists element scopes. Its methods create, prepare,
 * initialize, upgrade and clear those scopes within a data context, and let secondary scope
 * entities be registered with the owner.
 */
package unnamed;

import java.util.Set;

/**
 * An entity whose data item lists element scopes (structures and arrays).
 */
public interface ElementScopeOwner {

    ScopeDocument createElementScope(DataContext context);

    void clearElementScope(DataContext parentScopeContext, ElementScope elementScopeId, ChangeOrigin origin);

    Set<ElementScope> collectSecondaryElementScopeIds(DataContext context);

    void ensureElementScopes(DataContext context);

    void initializeElement(DataContext scopeContext, DataContext elementContext, boolean initialize);

    void upgradeElement(DataContext scopeContext, DataContext elementContext, boolean upgrade);

    void addSecondary(ScopeEntity secondary);
}
