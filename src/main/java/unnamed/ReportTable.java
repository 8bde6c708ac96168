package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A table control of a form template (type 9): its columns, its cell controls and how its rows
 * are kept. First version written by part forms for ValueModule; part print fills it.
 */
public class ReportTable extends PrintControl {

	private final List<PrintControl> cells = new ArrayList<>();
	private final List<TableColumn> columns = new ArrayList<>();
	private boolean rowKeys;
	private boolean staticRows;
	private byte aggregation;
	private boolean multiSelect;
	private boolean template;
	private Object style;
	private String title = "";
	private String summary = "";
	private boolean multiLine;
	private String caption = "";
	private String hint = "";
	private String tooltip;
	private String description = "";
	private boolean singleRow;
	private String referenceName;

	public ReportTable() {
		super((byte) 9);
	}

	public ReportTable(ControlContainer context) {
		super((byte) 9, context);
	}

	/** A cell control of the table, as the layout's nested Controls give it. */
	@Override
	public void addChildControl(PrintControl control) {
		cells.add(control);
	}

	public List<PrintControl> getCells() {
		return cells;
	}

	public List<TableColumn> getColumns() {
		return columns;
	}

	public boolean hasRowKeys() {
		return rowKeys;
	}

	public void setRowKeys(boolean rowKeys) {
		this.rowKeys = rowKeys;
	}

	public boolean isStatic() {
		return staticRows;
	}

	public void setStatic(boolean staticRows) {
		this.staticRows = staticRows;
	}

	public byte getAggregation() {
		return aggregation;
	}

	public void setAggregation(byte aggregation) {
		this.aggregation = aggregation;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public boolean hasTemplate() {
		return template;
	}

	public void setTemplate(boolean template) {
		this.template = template;
	}

	public Object getStyle() {
		return style;
	}

	public void setStyle(Object style) {
		this.style = style;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public boolean isMultiLine() {
		return multiLine;
	}

	public void setMultiLine(boolean multiLine) {
		this.multiLine = multiLine;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public boolean hasTooltip() {
		return tooltip != null;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSingleRow() {
		return singleRow;
	}

	public void setSingleRow(boolean singleRow) {
		this.singleRow = singleRow;
	}

	public String getReferenceName() {
		return referenceName;
	}

	public void setReferenceName(String referenceName) {
		this.referenceName = referenceName;
	}
}
