package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolContext;

import java.util.List;

/**
 * A table of the securities dialog that shows the elements of an array of the row being edited
 * (its path), one row per element and one column per column definition, and writes edited cells
 * back. Subclasses name the columns, resolve the rows and apply the changes; this class builds
 * the root column (the array reaching into its columns), the column controls and the view.
 */
abstract class AbstractTableReport {

	private final int maxDepth;
	private final boolean closingTotal;
	private Column rootColumn;
	private NamedItem columnFormat;

	/**
	 * @param maxDepth how many element levels the rows reach into
	 * @param closingTotal whether the root column ends with the closing total (createClosingTotal)
	 */
	protected AbstractTableReport(int maxDepth, boolean closingTotal) {
		this.maxDepth = maxDepth;
		this.closingTotal = closingTotal;
	}

	/** The id of the module whose texts and form the table belongs to. */
	protected abstract String getModuleId();

	/** Where the table stands among the tables of its module: lower first. */
	protected abstract int getPriority();

	protected abstract String getTableTitle();

	/** The path of the array shown, within the row being edited. */
	protected abstract String getPath();

	/** The column definitions (ColumnDefList), in the order of the table's columns. */
	protected abstract NamedItem buildColumns();

	/** The rows of the array (the root column) or the cell one column points at. */
	public abstract ReportNodeData resolveValue(DataStore store, Column column, Entity entity, LinkedEntityAccess linkedEntityAccess);

	/** Writes an edited cell; the context of the change, or null when nothing changed. */
	public abstract DataContext applyChange(DataStore store, Column column, ReportNodeData nodeData, ServiceProvider serviceProvider);

	/** The entities whose changes concern the column down to the given depth; none by default. */
	public List<LinkedEntity> getLinkedEntities(DataStore store, Column column, int depth) {
		return new java.util.ArrayList<LinkedEntity>();
	}

	/** The column of the closing total after the columns; none by default. */
	public Column createClosingTotal(Column column, String id, int i) {
		return null;
	}

	public boolean isTotal(Column column) {
		return isTotalColumn(column);
	}

	/** Maps the rows selected in the view to the indices of the array's elements. */
	public int[] shiftIndices(int[] indices) {
		return indices;
	}

	protected int getMaxDepth() {
		return maxDepth;
	}

	/** True for a column that points at one cell (an element index), not at the whole array. */
	protected boolean isTotalColumn(Column column) {
		return column.getLast() != column && column.getLast().getIndex() >= 0;
	}

	/** The id of a column of the table: the path of its value in an element. */
	protected String getColumnId(TableColumn column) {
		return column.getDomainPath();
	}

	protected String translate(String key) {
		return SecuritiesMessages.getString(key);
	}

	/** The array reaching into its columns, as buildColumns names them. */
	protected Column getRootColumn() {
		if (rootColumn == null) {
			ColumnDef root = new ColumnDef(getPath());
			NamedItem columns = getColumnFormat(null);
			for (int i = 0; i < columns.getColumnCount(); i++) {
				root.addChild(new ColumnDef(columns.getColumnInfo(i).getName()));
			}
			if (closingTotal) {
				root.addChild(createClosingTotal(root, getModuleId(), columns.getColumnCount()));
			}
			rootColumn = root;
		}
		return rootColumn;
	}

	/** The column definitions of the table (one level: the same for every column). */
	protected NamedItem getColumnFormat(Column column) {
		if (columnFormat == null) {
			columnFormat = buildColumns();
		}
		return columnFormat;
	}

	protected ColumnDefList.Entry columnDef(int index, double width, TableColumn column) {
		return alignedColumnDef(index, width, column, false);
	}

	protected ColumnDefList.Entry alignedColumnDef(int index, double width, TableColumn column, boolean centered) {
		return new ColumnDefList.Entry(index, getColumnId(column), width, centered);
	}

	/** The form module of the open declaration the table belongs to (by its id), or null. */
	protected ValueModule getReportModule(ToolContext tool) {
		AbstractTaxData taxData = tool.getTaxData();
		return taxData == null ? null : taxData.findModuleByNamespace(getModuleId());
	}

	protected ReportTable createTable(ValueModule module, String key) {
		ReportTable table = new ReportTable();
		table.setId(key);
		table.setNamespace(getModuleId());
		table.setTitle(getTableTitle());
		return table;
	}

	protected TextControl createTextColumn(ValueModule module, TableColumn column) {
		return initColumn(new TextControl(), column);
	}

	protected NumberControl createNumberColumn(ValueModule module, TableColumn column) {
		return initColumn(new NumberControl(), column);
	}

	protected TextControl createAmountColumn(ValueModule module, TableColumn column, NumberRoundingMode rounding) {
		TextControl control = initColumn(new NumberControl(), column);
		control.setFormatted(rounding != NumberRoundingMode.NOT_ROUND);
		return control;
	}

	protected ImageControl createIconColumn(ValueModule module, TableColumn column) {
		return initColumn(new ImageControl(), column);
	}

	private <T extends PrintControl> T initColumn(T control, TableColumn column) {
		control.setId(getColumnId(column));
		control.setNamespace(getModuleId());
		((LabelControl) control.getLabel()).setText(column.getTitle());
		return control;
	}

	/** The view of the table with these column controls, in their order. */
	protected ReportView buildTableView(InstanceContext context, ValueModule module, ReportTable table, List columns,
			NamedItem format) {
		for (Object column : columns) {
			table.addChildControl((PrintControl) column);
		}
		return new ReportView(this, table);
	}
}
