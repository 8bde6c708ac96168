/*
 * One list value with parameters that may be attached to it.
 */
package unnamed;

public interface ValueEntry {
    Object getValue();
    Object[] getParameters();
}
