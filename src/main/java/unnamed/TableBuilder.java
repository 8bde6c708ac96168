package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the table value of a module from the columns of a template table. A table the module
 * already holds is reused unless it is replaced; a replaced or missing one is built new.
 */
public class TableBuilder {

	private final ValueModule module;
	private final boolean replacement;
	private final String name;
	private final String labelKey;
	private final boolean showRowKeys;
	private final byte aggregation;
	private final List<ColumnSpec> columns = new ArrayList<>();
	private TableModel table;
	private boolean existing;
	private boolean created;
	private boolean fixed;
	private boolean multiSelect;
	private boolean multiLine;
	private String title = "";
	private String summary = "";
	private String caption = "";
	private String hint = "";
	private String tooltip = "";

	public TableBuilder(ValueModule module, boolean replacement, String name, int columnCount, String labelKey,
			boolean showRowKeys, byte aggregation) {
		this.module = module;
		this.replacement = replacement;
		this.name = name;
		this.labelKey = labelKey;
		this.showRowKeys = showRowKeys;
		this.aggregation = aggregation;
	}

	public ColumnSpec addColumn(int position, byte type, String controlKey, String key, String caption, double width, String reference) {
		ColumnSpec spec = new ColumnSpec(position, type, controlKey, key, caption, width, reference);
		columns.add(spec);
		return spec;
	}

	/** A table with template rows has a fixed set of rows. */
	public void applyTemplate(ReportTable template) {
		fixed = true;
	}

	/** Takes the existing table or builds the new one with the columns added so far. */
	public void finish() {
		if (table != null)
			return;
		BaseField present = module.hasValue(name) ? module.getValue(name) : null;
		if (present instanceof TableModel && !replacement) {
			table = (TableModel) present;
			existing = true;
		} else {
			table = new TableModel(name);
			created = true;
		}
		for (ColumnSpec column : columns)
			table.addColumn(column.getKey(), column.getType());
		table.setAggregation(aggregation);
		table.setMultiRow(!fixed);
	}

	/** Ends the build: a fixed table without rows gets its first row. */
	public void complete() {
		if (fixed && table.getRowCount() == 0)
			table.appendRow();
	}

	public TableModel getTable() {
		return table;
	}

	public String getName() {
		return name;
	}

	public String getLabelKey() {
		return labelKey;
	}

	public boolean isNew() {
		return created;
	}

	public boolean isExisting() {
		return existing;
	}

	public boolean isFixed() {
		return fixed;
	}

	public boolean isShowRowKeys() {
		return showRowKeys;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public void setMultiLine(boolean multiLine) {
		this.multiLine = multiLine;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * The ids of the columns' values, in order: the table's key and the column's, as the module
	 * finds a column's value (findTableCell), its total.
	 */
	public String[] getIds() {
		String[] ids = new String[columns.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = ValueStore.joinKey(name, columns.get(i).getKey());
		return ids;
	}

	public String[] getLabelKeys() {
		String[] keys = new String[columns.size()];
		for (int i = 0; i < keys.length; i++)
			keys[i] = columns.get(i).getCaptionKey();
		return keys;
	}

	/** The tooltip keys of the columns; a column without one has null. */
	public String[] getTooltipKeys() {
		return new String[columns.size()];
	}

	public boolean hasLabels() {
		for (ColumnSpec column : columns)
			if (column.getCaptionKey() != null)
				return true;
		return false;
	}

	/**
	 * Gives the table its descriptor (a new one when null) and writes the caption, hint,
	 * tooltip and summary into it.
	 */
	public void setDescriptor(TableDescriptor descriptor) {
		if (descriptor == null) {
			ExtendedReportData data = new ExtendedReportData();
			data.addColumns(table);
			descriptor = data;
		}
		descriptor.setCaption(caption);
		descriptor.setHint(hint);
		descriptor.setTooltip(tooltip);
		descriptor.setSummary(summary);
		table.setDescriptor(descriptor);
	}
}
