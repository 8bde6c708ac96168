package unnamed;

import java.util.List;

/**
 * A page or module that binds its fields to the domain model: the module bindings ask each one
 * for its bindings in the root context, a directory for those of each entry in its element's
 * context.
 */
public interface Bindable {

    List<Binding> buildBindings(DataSession session, BindingFactory factory, DataContext context);
}
