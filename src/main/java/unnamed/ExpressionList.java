/*
 * Builds a named value list from a repeating source entity. For each scope the source has created,
 * it evaluates the entity as the entry value and each added element expression as that entry's
 * parameters. It is its own dependency space. Changes from the source are relayed to its listeners
 * once, and changes from any element once per source scope. The constructor registers with the
 * source and addElement registers with each element, so listeners on this list hear about both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class ExpressionList implements DependencySpace, ListSource, ScopeSource {
    private static final Logger LOGGER = Logger.getLogger(ExpressionList.class.getName());

    private final String name;
    private final EntityReference source;
    private final List<DependencyListener> dependants = new ArrayList<DependencyListener>();
    private List<Expression> elements = new ArrayList<Expression>();

    public ExpressionList(String name, EntityReference source) {
        this.name = name;
        this.source = source;

        // Whole-list changes from the source are forwarded unchanged, in the caller's context.
        source.getDependencySpace().addDependant(new DependencyListener() {
            @Override
            public void onChange(Object dataProvider, DataContext context, SourceInfo change) {
                propagateChange(context, change);
            }
        });
    }

    public void addElement(Expression element) {
        elements.add(element);

        // Element changes are relayed per scope, because each parameter is evaluated inside a
        // scope.
        element.getDependencySpace().addDependant(new DependencyListener() {
            @Override
            public void onChange(Object dataProvider, DataContext context, SourceInfo change) {
                propagateItemChange(context, change);
            }
        });
    }

    @Override
    public boolean hasFilter() {
        return true;
    }

    @Override
    public NamedValueList evaluateList(DataContext context) {
        ValueList result = new ValueList(name);
        // Scopes are looked up through a context narrowed to the current scope id, and each entry
        // is then evaluated in its own scope context.
        DataContext shielded = context.forLocalScope(context.getScopeId());
        java.util.List<ElementScope> scopeIds = source.getCreatedScopes(shielded);
        for (ElementScope scopeId : scopeIds) {
            DataContext scopedContext = shielded.forScope(scopeId);
            Object value = source.getEntity().eval(scopedContext);
            MutableValueEntry entry = new MutableValueEntry(value);

            // Entries get parameters only when elements exist; otherwise getParameters stays null.
            // With two elements, parameters[0] and parameters[1] hold their results in the order
            // the elements were added.
            if (elements != null && elements.size() > 0) {
                Object[] parameters = new Object[elements.size()];
                for (int i = 0; i < parameters.length; i++) {
                    parameters[i] = elements.get(i).evaluate(scopedContext);
                }
                entry.setParameters(parameters);
            }

            result.addEntry(entry);
        }
        return result;
    }

    @Override
    public java.util.List<?> evaluateItems(DataContext context) {
        java.util.List<Object> result = new ArrayList<Object>();
        DataContext shielded = context.forLocalScope(context.getScopeId());
        java.util.List<ElementScope> scopeIds = source.getCreatedScopes(shielded);
        for (ElementScope scopeId : scopeIds) {
            DataContext scopedContext = shielded.forScope(scopeId);
            result.add(source.getEntity().eval(scopedContext));
        }
        return result;
    }

    @Override
    public DependencySpace getDependencySpace() {
        return this;
    }

    @Override
    public void addDependant(DependencyListener listener) {
        dependants.add(listener);
    }

    @Override
    public void propagate(Object provider, DataContext context, SourceInfo change) {
        for (DependencyListener dependant : dependants) {
            dependant.onChange(provider, context, change);
        }
    }

    protected void propagateChange(DataContext context, SourceInfo change) {
        getDependencySpace().propagate(this, context, change);

    }

    protected void propagateItemChange(DataContext context, SourceInfo change) {
        // Makes one propagate call per existing scope. For example, three scopes give three
        // notifications, each in a context set to its own scope.
        java.util.List<ElementScope> scopeIds = source.getScopes(context);
        for (ElementScope scopeId : scopeIds) {
            DataContext scopedContext = context.forScope(scopeId);
            getDependencySpace().propagate(this, scopedContext, change);
        }
    }

    @Override
    public java.util.List<ElementScope> getCreatedScopes(DataContext context) {
        DataContext shielded = context.forLocalScope(context.getScopeId());
        // Created scopes come from the source through the same narrowed context that evaluateList
        // uses.
        return source.getScopes(shielded, true);
    }

    @Override
    public java.util.List<ElementScope> getRemovedScopes(DataContext context) {
        // A local scope id takes precedence and its children are returned. Without one, all source
        // scopes in the context are returned.
        if (context.getLocalScopeId() != null) {
            return context.getLocalScopeId().getChildren();
        }
        return source.getScopes(context);
    }

}
