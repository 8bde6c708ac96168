/*
 * Kinds of table change that TableBinding dispatches on to update element scopes.
 */
package unnamed;

enum TableChangeKind {
	ValueChanged, RowAdded, RowInserted, RowDeleted, RowMoved;
}
