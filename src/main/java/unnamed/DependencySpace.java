/*
 * Registry of listeners, where propagate hands one change to each of them.
 */
package unnamed;

public interface DependencySpace {
    void addDependant(DependencyListener listener);
    void propagate(Object source, DataContext context, SourceInfo change);
}
