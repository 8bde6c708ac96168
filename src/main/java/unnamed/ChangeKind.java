package unnamed;

/**
 * Enumerates all change operations affecting an array.
 */
public enum ChangeKind {
    /** An element was inserted at the given index. */
    INSERT_BEFORE,
    /** An element was removed at the given index. */
    REMOVE,
    /** An element was moved to the given index. */
    MOVE_BEFORE,
    /** An override flag changed. (get, set, removed) */
    STATE_CHANGED,
    /**
     * An array was changed bulk-wise. (eg. set, clear, etc)
     */
    LIST_CHANGED;
}
