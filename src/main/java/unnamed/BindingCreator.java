package unnamed;

import java.util.List;

/**
 * Creates the bindings of one entry of a bound directory, in the context of the array element the
 * entry stands for.
 */
public interface BindingCreator {

    List<Binding> createBindings(DataContext context, BindingPage page);
}
