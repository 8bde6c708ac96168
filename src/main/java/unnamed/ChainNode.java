package unnamed;

import java.util.List;

/**
 * One step of a path through nested element scopes; the steps form a chain from the innermost
 * scope out to the root.
 */
public interface ChainNode extends DependencyHolder {

    String getName();

    ChainNode getNext();

    void setNext(ChainNode next);

    void setRoot(ChainNode root);

    ScopeEntity getScope();

    List<ElementScope> collectAllScopes(DataContext context);

    List<ElementScope> collectScopesUntil(DataContext context, ChainNode start);

    List<ElementScope> collectAllScopeItems(DataContext context, DataContext elementContext, boolean allowNull);

    List<ElementScope> collectScopeItemsUntil(DataContext context, DataContext elementContext, ChainNode start);
}
