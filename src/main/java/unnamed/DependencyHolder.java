/*
 * Anything that exposes the dependency space its change notifications pass through.
 */
package unnamed;

public interface DependencyHolder {
    DependencySpace getDependencySpace();
}
