/*
 * Simple dependency space that keeps listeners in registration order and calls each one in turn
 * with the same source, context and change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class Propagator implements DependencySpace {
    private static final Logger LOGGER = Logger.getLogger(Propagator.class.getName());
    private final List<DependencyListener> dependants = new ArrayList<DependencyListener>();

    public Propagator() {
    }

    @Override
    public void addDependant(DependencyListener listener) {
        dependants.add(listener);
    }

    @Override
    public void propagate(Object source, DataContext context, SourceInfo change) {
        for (DependencyListener dependant : dependants) {
            dependant.onChange(source, context, change);
        }
    }

}
