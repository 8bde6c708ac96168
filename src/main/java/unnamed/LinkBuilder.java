package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes over part of a value of last year's module through an importer: of a table, the listed
 * columns of each row; of any other value, the value itself into each listed field.
 */
public class LinkBuilder {

	private final ValueImporter importer;
	private final FieldKey key;
	private final List<FieldKey> columns = new ArrayList<>();

	public LinkBuilder(ValueImporter importer, FieldKey key) {
		this.importer = importer;
		this.key = key;
	}

	/** A column of the table (or, for a value, a field) that is taken over. */
	public void addColumn(FieldKey column) {
		columns.add(column);
	}

	/** Takes over the listed columns into the table's rows from the first one on. */
	public void build() {
		buildWithOption(false);
	}

	/**
	 * Takes over the listed columns; with append, last year's rows come after the rows the table
	 * already has. The table's listeners hear each row and value, as when typed, so the rows reach
	 * the data model; a state event at the end, as an import ends with, lets the table's
	 * calculators count the rows whole.
	 */
	public void buildWithOption(boolean append) {
		ValueModule target = importer.getDstModule();
		ValueModule source = importer.getSrcModule();
		BaseField from = source.getValueByName(KeyNormalizer.normalize(source.getNamespace(), key), key.getType());
		if (from == null) {
			return;
		}
		if (!(from instanceof TableModel)) {
			for (FieldKey column : columns)
				importer.copyValue(target.bindField(column), from);
			return;
		}
		TableModel sourceTable = (TableModel) from;
		TableModel table = (TableModel) target.bindField(key);
		int offset = append ? table.getRowCount() : 0;
		for (int row = 0; row < sourceTable.getRowCount(); row++) {
			if (rowFilter != null && !rowFilter.accept(sourceTable, row))
				continue;
			for (FieldKey column : columns) {
				BaseField cell = sourceTable.getCell(row, column.getName());
				if (cell != null)
					importer.copyValue(table.getCell(offset, table.addColumn(column.getName(), column.getType())), cell);
			}
			offset++;
		}
		table.fireStateChanged();
	}

	private RowFilter rowFilter;

	/** Last year's rows the filter rejects are not taken over. */
	public void setRowFilter(RowFilter rowFilter) {
		this.rowFilter = rowFilter;
	}
}
