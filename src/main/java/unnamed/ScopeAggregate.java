/*
 * Chains scope aggregates and maps element scopes along the chain. setNext gives every later node
 * the head as its root. Attaching a dependant subscribes a node to its scope entity and hands the
 * same dependant to every later node, so all nodes notify one listener. A change seen by a
 * non-root node becomes one notification per matching root-level scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * <p>
 * Különböző kontextusok és azokhoz tartozó scope halmazok strukturálása.
 */
public abstract class ScopeAggregate implements DependencySpace, DependencyListener, ChainNode {

    private ChainNode root;
    private ChainNode next;
    private final ScopeEntity scope;
    private DependencyListener dependant;
    
    public ScopeAggregate(ScopeEntity scope) {
        this.scope = scope;
        this.root = this;
    }

    @Override
    public void setNext(ChainNode next) {
        this.next = next;
        if (this.next != null) {
            this.next.setRoot(getRoot());
        }
    }
    
    @Override
    public ChainNode getNext() {
        return next;
    }
    
    @Override
    public String getName() {
        // The name comes from the tail of the chain, where this class gives an empty string.
        return (next != null) ? next.getName() : "";
    }
    
    // Dependencies

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    protected void registerDependency() {
        scope.getDependencySpace().addDependant(this);
    }

    @Override
    public void addDependant(DependencyListener dep) {
        // Only the first dependant is kept; later calls neither subscribe again nor replace it.
        if (this.dependant == null) {
            registerDependency();
            this.dependant = dep;
            if (next != null) {
                next.getDependencySpace().addDependant(dep);
            }
        }
    }
    
    @Override
    public void propagate(Object src, DataContext ctx, SourceInfo evt) {
        // Needs a dependant to be set, because unlike onChange it does not check for null.
        dependant.onChange(this, ctx, evt);
    }
    
    @Override
    public void onChange(Object src, DataContext ctx, SourceInfo evt) {
        if (dependant != null) {
            if (getRoot() == this) {
                propagate(this, ctx, evt);
            } else {
                // Example: in a chain root, mid, this with context ids [a, b], mid maps a to two
                // scopes and b to one, and root then maps those three. One notification goes out
                // for each scope that results.
                List<ElementScope> childIds = this.getRoot().collectScopesUntil(ctx, this);
                for (ElementScope chId : childIds) {
                    propagate(this, ctx.forScope(chId), evt);
                }
            }
        }
    }
        
    public abstract List<ElementScope> collectScopes(DataContext ctx);

    @Override
    public List<ElementScope> collectAllScopes(DataContext ctx) {
        // The tail maps the plain context first, and each earlier node then maps every scope its
        // successor returned, so the root's result is the final one.
        if (getNext() != null) {
            List<ElementScope> result = new ArrayList<>();
            for (ElementScope x : getNext().collectAllScopes(ctx)) {
                result.addAll(collectScopes(ctx.forScope(x)));
            }
            return result;
        } else {
            return collectScopes(ctx);
        }
    }        
    
    @Override
    public List<ElementScope> collectScopesUntil(DataContext ctx, ChainNode start) {
        // Reaching start ends the walk with the context's own scope ids. If start is not in the
        // chain, this behaves like collectAllScopes.
        if (this == start) {
            return ctx.getScopeId().getIds();
        } 
        if (getNext() != null) {
            List<ElementScope> result = new ArrayList<>();
            for (ElementScope x : getNext().collectScopesUntil(ctx, start)) {
                result.addAll(collectScopes(ctx.forScope(x)));
            }
            return result;
        }
        return collectScopes(ctx);
    }        

    public abstract List<ElementScope> collectScopeItems(DataContext ctx, DataContext ctx2, boolean allowNull);
    
    @Override
    public List<ElementScope> collectAllScopeItems(DataContext ctx, DataContext ctx2, boolean allowNull) {
        // Items run the other way: this node maps first, and each item narrows the second context
        // for the next node, so the tail's items are returned.
        List<ElementScope> first = collectScopeItems(ctx, ctx2, allowNull);
        if (getNext() != null) {
            List<ElementScope> result = new ArrayList<>();
            for (ElementScope x : first) {
                result.addAll(getNext().collectAllScopeItems(ctx, ctx2.forScope(x), allowNull));
            }
            return result;
        } 
        return first;
    }
    
    @Override
    public List<ElementScope> collectScopeItemsUntil(DataContext ctx, DataContext ctx2, ChainNode start) {
        if (this == start) {
            return ctx2.getScopeId().getIds();
        } 
        // Unlike collectAllScopeItems, this path always passes false for allowNull.
        List<ElementScope> first = collectScopeItems(ctx, ctx2, false);
        // When next is start, the walk ends one node early and returns this node's own items.
        if (getNext() == null || getNext() == start) {
            return first;
        } 
        List<ElementScope> result = new ArrayList<>();
        for (ElementScope x : first) {
            result.addAll(getNext().collectScopeItemsUntil(ctx, ctx2.forScope(x), start));
        }
        return result;
    }
    
    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getName() + "]";
    }
    
    // Administration

    @Override
    public ScopeEntity getScope() {
        return scope;
    }
    
    public DependencyListener getDependant() {
        return dependant;
    }

    protected String describeSource(Object src) {
        // Labels a notification source as this node's scope entity, its successor, or anything
        // else, for the FINE-level update log.
        if (scope != null && src == scope) {
            return ", src-entity=" + src;
        } else if (next != null && src == next) {
            return ", src-next=" + src;
        } else {            
            return ", src=" + src;
        }
    }

    protected void logUpdate(Logger logget, Object src, DataContext ctx, SourceInfo evt) {
        logget.fine(getClass().getSimpleName() + ".update: dep=" + getDependant() + describeSource(src) + ", scope=" + ctx.getScope() + ", evt=" + evt);
    }
    
    public ChainNode getRoot() {
        return root;
    }

    @Override
    public void setRoot(ChainNode value) {
        this.root = value;
        if (getNext() != null) {
            getNext().setRoot(root);
        }
    }

}
