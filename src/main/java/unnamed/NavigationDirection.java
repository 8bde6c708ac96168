/*
 * Direction in which moveSelection steps through editable table cells.
 */
package unnamed;

enum NavigationDirection {
	Forward,
	Backward;
}
