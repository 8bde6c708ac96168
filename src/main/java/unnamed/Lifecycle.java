/*
 * Declares a begin and end pair of calls for objects with a lifecycle.
 */
package unnamed;

public interface Lifecycle {

    void begin();

    void end();

}
