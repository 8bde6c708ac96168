package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one row of a result report table: the row's own cells and the label values made
 * for it by {@link #createValue}. clearValues empties them all and hands them back, so a subclass
 * can let go of what it attached to them.
 */
public class ReportTableModel {

	private final CellRecord row;
	private final List<BaseField> created;

	/** row: the report row; initialValue: how many label values it is expected to get. */
	public ReportTableModel(CellRecord row, int initialValue) {
		this.row = row;
		this.created = new ArrayList<>(Math.max(0, initialValue));
	}

	/** A label value for the label column, its text the formatted arguments; it joins the row. */
	public FormattedValue createValue(LabelField cell, StringFormatter formatter, Object... args) {
		FormattedValue value = new FormattedValue(cell.getName());
		value.setText(formatter.format(args));
		if (row != null)
			row.putCell(cell.getName(), value);
		created.add(value);
		return value;
	}

	/** Empties the row's cells and the label values made for it; returns them. */
	public List<BaseField> clearValues() {
		List<BaseField> values = new ArrayList<>();
		if (row != null)
			values.addAll(row.getCells());
		for (BaseField value : created)
			if (!values.contains(value))
				values.add(value);
		for (BaseField value : values)
			value.clear();
		created.clear();
		return values;
	}
}
