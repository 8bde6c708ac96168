/*
 * Domain entity that owns element scopes. It lists and indexes them per data context, reports
 * newly created ones, its parent scope ids and nesting depth, and resolves children by id.
 */
package unnamed;

import java.util.List;

public interface ScopeEntity extends DomainEntity {

    DomainEntity getChild(String id) throws EntityNotInitializedException;

    ElementScope getElementScope(DataContext ctx, int index);

    List<ElementScope> getElementScopes(DataContext ctx);

    List<ElementScope> collectCreatedScopeIds(DataContext ctx);
    
    int getElementIndex(DataContext ctx, ElementScope id);    

    boolean isScopeManager();
    
    List<ElementScope> evalParentScopeIds(DataContext ctx);

    int getScopeDepth();
    
    boolean isElementEmpty(DataContext subCtx, DataContext ctx);
    
}
