/*
 * Kinds of change an InterfaceChange can describe.
 */
package unnamed;

public enum InterfaceChangeKind {
    ADDED,
    REMOVED,
    ITEM_CHANGED
}
