/*
 * Source of a boolean value that also exposes its dependency space.
 */
package unnamed;

public interface BooleanProvider extends DependencyHolder {
    boolean getBooleanValue();
}
