package unnamed;

/**
 * The values of a declaration as its pages and reports read them: the value store and the value
 * behind a column of a report.
 */
public interface DataSource {

	ValueStore getValueStore();

	BaseField getColumnValue(Column col);

	Column deriveColumn(Column ref, String name);
}
