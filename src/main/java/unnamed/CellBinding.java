package unnamed;

/** The binding of a field, such as a table cell, to a domain value: its field is its model. */
public interface CellBinding extends Binding {

	BaseField getModel();
}
