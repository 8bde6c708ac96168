package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passes a change of the whole model (such as its load mode) on to a dependant in every element
 * scope of a scope entity, the way a change of one of its own values would reach it.
 */
public class ScopeWatcher implements DependencyListener, DependencySpace {

    private final ScopeEntity scope;
    private DependencyListener dependant;

    public ScopeWatcher(ScopeEntity scope) {
        this.scope = scope;
    }

    @Override
    public void addDependant(DependencyListener listener) {
        if (dependant == null) {
            dependant = listener;
        }
    }

    @Override
    public void propagate(Object source, DataContext context, SourceInfo change) {
        if (dependant != null) {
            dependant.onChange(source, context, change);
        }
    }

    /**
     * The context of the change is the root; the scope entity's element scopes are found from
     * there down its parents.
     */
    @Override
    public void onChange(Object source, DataContext context, SourceInfo change) {
        List<ScopeEntity> chain = new ArrayList<ScopeEntity>();
        for (ScopeEntity e = scope; e != null && e.getParent() != null; e = e.getParent()) {
            chain.add(0, e);
        }
        List<ElementScope> scopes = Collections.singletonList(context.getScopeId().getChildAt(0));
        for (ScopeEntity e : chain) {
            List<ElementScope> next = new ArrayList<ElementScope>();
            for (ElementScope s : scopes) {
                next.addAll(e.getElementScopes(context.forScope(s)));
            }
            scopes = next;
        }
        for (ElementScope s : scopes) {
            propagate(this, context.forScope(s), change);
        }
    }
}
