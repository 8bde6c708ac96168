package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reads the cells of report tables of the securities dialog from the domain model and writes edited cells back. */
final class ReportBindings {

	private ReportBindings() {
	}

	/** The cell of the element the column's last part points at (its index and path) within the array. */
	static ReportNodeData resolveElement(Column column, ArrayEntity array, DataContext context) {
		Column cell = column.getLast();
		ElementScope element = array.getElementScopes(context).get(cell.getIndex());
		return resolveValue(cell.getId(), (ValueEntity) array.findEntity(cell.getPath()), context.forScope(element));
	}

	/**
	 * One row per element of the array, with a cell per column of the format, in its order. The
	 * row of element i stands at index i + offset of the table; where the cells are linked, each is
	 * linked there. Without a level to reach into (maxDepth below 1), there are no rows.
	 */
	static RowGroup resolveRows(Column root, ArrayEntity array, DataContext context, NamedItem format,
			LinkedEntityAccess linkedEntityAccess, int maxDepth, int offset) {
		List<ReportRow> rows = new ArrayList<ReportRow>();
		List<ElementScope> elements = maxDepth < 1 ? new ArrayList<ElementScope>() : array.getElementScopes(context);
		for (int i = 0; i < elements.size(); i++) {
			DataContext element = context.forScope(elements.get(i));
			List<ReportNodeData> cells = new ArrayList<ReportNodeData>();
			for (int c = 0; c < format.getColumnCount(); c++) {
				String id = format.getColumnInfo(c).getName();
				ValueEntity entity = (ValueEntity) array.findEntity(id);
				cells.add(resolveValue(id, entity, element));
				if (linkedEntityAccess != null) {
					linkedEntityAccess.link(ColumnDef.of(root, new ColumnDef(id), i + offset), element.resolveKey(entity.getId()));
				}
			}
			rows.add(new StaticRow(cells));
		}
		return new EditableRowGroup(rows);
	}

	/**
	 * The cell of a value, labelled with its column's id; a text value also stands as the chosen
	 * code of the cell's options.
	 */
	static ReportNodeData resolveValue(String columnId, ValueEntity entity, DataContext context) {
		ReportCell cell = new ReportCell();
		cell.setLabel(columnId);
		Object value = entity.getValue(context);
		cell.setValue(value);
		EnumerationData options = new EnumerationData();
		if (value instanceof String) {
			options.setLists(new String[] { (String) value }, null);
		}
		cell.setAttribute(ComboOptions.class, options);
		return cell;
	}

	/** Writes the cell's value; the context then tells whether it changed the model. */
	static void applyValue(ValueEntity target, ReportNodeData nodeData, DataContext context) {
		context.resetChanges();
		target.updateValue(context, nodeData.getValue(), ChangeOrigin.USER);
		context.runPendingTasks();
	}

	/** True when the last value written changed the model. */
	static boolean isModified(DataContext context) {
		return !context.getChangeTracker().getUpdatedKeys().isEmpty();
	}
}
