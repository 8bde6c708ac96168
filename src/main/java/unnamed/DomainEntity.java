/*
 * Contract for a node of the domain model tree. It knows its root, parent scope, path and id,
 * evaluates itself in a data context, and reports emptiness, enablement and activity per context.
 */
package unnamed;

public interface DomainEntity extends DependencyHolder {
    
    DomainEntity getRoot();
    
    ScopeEntity getParent();        

    String getPath();

    String getId();

    Object eval(DataContext ctx);
    
    Object eval(DataContext ctx, String method) ;
    
    boolean isEmpty(DataContext ctx);
    
    boolean isEnabled(DataContext ctx);
    
    boolean isActive(DataContext ctx);

    boolean isArrayEntity();

    boolean isValueEntity();
    
    boolean isRelevant();
    
}
