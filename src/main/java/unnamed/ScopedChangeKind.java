/*
 * Kinds of change a ScopedChangeEvent can report.
 */
package unnamed;

public enum ScopedChangeKind {
    ADDED,
    REMOVED,
    MOVED,
    STATE_CHANGED,
    LIST_CHANGED

}
