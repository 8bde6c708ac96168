package unnamed;

/** Where a report table ties its cells to the values they show, so that a change of one reaches the other. */
interface LinkedEntityAccess {

	/** Ties the cell the column points at to the value of the binding. */
	void link(Column column, BindingContext binding);
}
