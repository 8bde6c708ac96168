/*
 * Kinds of directory entry changes that ElementScopeBinder turns into element scope updates.
 */
package unnamed;

enum ElementEventType {
	EntryAdded, EntryInserted, EntryBeforeDelete
}
