/*
 * Describes a change notification by the origin of the change.
 */
package unnamed;

public interface SourceInfo {
    ChangeOrigin getSource();
}
