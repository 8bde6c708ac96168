package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table control of a form template (type 9): its columns, its cell controls and how its rows
 * are kept.
 */
public class ReportTable extends PrintControl {

	private List<PrintControl> cells = new ArrayList<>();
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

	/** A cell control of the table, as the layout's nested Controls give it: one column each. */
	@Override
	public void addChildControl(PrintControl control) {
		cells.add(control);
		columns.add(new TemplateColumn(control));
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

	// ---- how the table's rows are printed (ListingPrinter): rows on the form, the listing of the rest

	private float rowHeight;
	private boolean summaryEnabled;
	private boolean fixedLayout;
	private boolean fixedHeight;
	private boolean showGrid;
	private boolean rowNumbers;
	private boolean sectioned;
	private boolean continuous;
	private boolean suppressLastPage;
	private boolean carryOver;
	private boolean alternateShading;
	private boolean rowLimit;
	private boolean listed = true;
	private boolean rowsFixed;
	private int minimumRows;
	private int blankIndex = -1;
	private String blankKey = "";
	private ListingMode listingMode = ListingMode.LISTING;

	/** The height of one row in points: as set, else that of the tallest cell control. */
	public float getRowHeight() {
		if (rowHeight > 0)
			return rowHeight;
		float height = 0;
		for (PrintControl cell : cells)
			height = Math.max(height, cell.getPreferredHeight());
		return height > 0 ? height : getStyleKey().getSize() * 1.2f;
	}

	/** How many rows the table shows on its form: as many as its height holds, at least one. */
	public int getRowsPerPage() {
		return Math.max(1, (int) (getHeight() / getRowHeight()));
	}

	public boolean isSummaryEnabled() {
		return summaryEnabled;
	}

	public boolean isFixedLayout() {
		return fixedLayout;
	}

	public boolean usesFixedHeight() {
		return fixedHeight;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	/** The text of the totals row's label: the table's summary. */
	public String getTotalsLabel() {
		return getSummary();
	}

	public String getTotalsValue() {
		return getCaption();
	}

	public String getTotalsNote() {
		return getHint();
	}

	/** The number of columns the totals row sums. */
	public int getTotalsCount() {
		return columns.size();
	}

	public boolean hasRowNumbers() {
		return rowNumbers;
	}

	public boolean isSectioned() {
		return sectioned;
	}

	/** A continuous table prints all its rows on its listing, none on the form. */
	public boolean isContinuous() {
		return continuous;
	}

	public boolean isSuppressLastPage() {
		return suppressLastPage;
	}

	/** Whether the last row of a full form page carries the totals over to the listing. */
	public boolean hasCarryOver() {
		return carryOver;
	}

	public ListingMode getListingMode() {
		return listingMode;
	}

	/** The font of the table's text. */
	public StyleKey getFontKey() {
		return getStyleKey();
	}

	public boolean isAlternateShading() {
		return alternateShading;
	}

	/** The index of the table's blank control, -1 for none. */
	public int getBlankIndex() {
		return blankIndex;
	}

	public String getBlankKey() {
		return blankKey;
	}

	/** Rows of a listing are laid out once for all its pages. */
	public void setRowsFixed(boolean rowsFixed) {
		this.rowsFixed = rowsFixed;
	}

	public int getRowStyleIndex() {
		return 0;
	}

	public int getTitleStyleIndex() {
		return 1;
	}

	/** The table's styles: 0 its text, 1 its title (the text in bold); null for another index. */
	public StyleKey getStyleKey(int index) {
		StyleKey text = getFontKey();
		switch (index) {
		case 0:
			return text;
		case 1:
			return new StyleKey(text.getSize(), true);
		default:
			return null;
		}
	}

	/** The top of the table: its cells' places count from it. */
	public float getTopOffset() {
		return getY();
	}

	public boolean usesRowLimit() {
		return rowLimit;
	}

	public int getMinimumRows() {
		return minimumRows;
	}

	/** Whether rows the form cannot hold are printed on a listing. */
	public boolean isListed() {
		return listed;
	}

	/**
	 * For each column key, whether the table shows the column although its cell control is not
	 * printed (true: it shows); every key the table has no such rule for is false.
	 */
	public Map<String, Boolean> getVisibility(List<String> keys) {
		Map<String, Boolean> visibility = new HashMap<>();
		for (String key : keys)
			visibility.put(key, Boolean.FALSE);
		for (PrintControl cell : cells)
			visibility.putIfAbsent(cell.getKey(), Boolean.FALSE);
		return visibility;
	}

	/** A copy whose cell controls are copies too, so a listing can move them. */
	@Override
	public Object clone() {
		ReportTable copy = (ReportTable) super.clone();
		copy.cells = new ArrayList<>();
		for (PrintControl cell : cells)
			copy.cells.add((PrintControl) cell.clone());
		return copy;
	}
}
