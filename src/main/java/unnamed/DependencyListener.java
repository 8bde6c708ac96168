/*
 * Callback run when a watched source changes in a given data context.
 */
package unnamed;

public interface DependencyListener {
    void onChange(Object source, DataContext context, SourceInfo changeType);
}
