package unnamed;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * One printed row of a table (ListingPrinter): copies of the table's cell controls moved down to
 * the row's place, the model column each shows, and a label before the row (its number, or on a
 * totals row the totals label) and a value after it (the totals value). Row 0 holds the table's
 * own controls; each next row is made from it (nextBlock).
 */
public class ControlRow {

	/** The width of the row number label before a row, in points. */
	private static final float LABEL_WIDTH = 18f;

	private final int index;
	private final int startIndex;
	private final float rowHeight;
	private final boolean fixedHeight;
	private final boolean showGrid;
	private final List<PrintControl> controls = new ArrayList<>();
	private final List<Integer> controlIndexes = new ArrayList<>();
	private final LabelControl labelControl = new LabelControl();
	private final LabelControl valueControl = new LabelControl();
	private boolean summary;
	private String totalsLabel;
	private String totalsValue;
	private String totalsNote;
	private int totalsCount;
	private ReportTable table;

	/**
	 * index: the row's place on the page (0: the table's first row); startIndex: the rows per block
	 * of a fixed layout, 0 otherwise.
	 */
	public ControlRow(int index, int startIndex, float rowHeight, boolean fixedHeight, boolean showGrid) {
		this.index = index;
		this.startIndex = startIndex;
		this.rowHeight = rowHeight;
		this.fixedHeight = fixedHeight;
		this.showGrid = showGrid;
		labelControl.setAlignment(SwingConstants.RIGHT);
		valueControl.setAlignment(SwingConstants.RIGHT);
	}

	/** Adds a cell control that shows the model column columnIndex (-1: none). */
	public void addControl(PrintControl control, int columnIndex) {
		controls.add(control);
		controlIndexes.add(columnIndex);
		placeLabels();
	}

	public int getControlCount() {
		return controls.size();
	}

	public PrintControl getControl(int i) {
		return controls.get(i);
	}

	/** The model column the i-th control shows, -1 for none. */
	public int getControlIndex(int i) {
		return controlIndexes.get(i);
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setSummary(boolean summary) {
		this.summary = summary;
	}

	public void setTotalsLabel(String totalsLabel) {
		this.totalsLabel = totalsLabel;
	}

	public void setTotalsValue(String totalsValue) {
		this.totalsValue = totalsValue;
	}

	public void setTotalsNote(String totalsNote) {
		this.totalsNote = totalsNote;
	}

	public void setTotalsCount(int totalsCount) {
		this.totalsCount = totalsCount;
	}

	/** The table whose totals this row prints (and whose rows it numbers). */
	public void bindTable(ReportTable table) {
		this.table = table;
	}

	/** The table whose rows this row numbers. */
	public void setTable(ReportTable table) {
		this.table = table;
	}

	/**
	 * The row after this one: copies of the template's (row 0's) controls, moved down by one row
	 * height per row; the totals settings and table are the template's.
	 */
	public ControlRow nextBlock(ControlRow template, int fixed, int sameLayoutCount) {
		int next = index + 1;
		ControlRow row = new ControlRow(next, fixed, rowHeight, fixedHeight, showGrid);
		for (int i = 0; i < template.controls.size(); i++) {
			PrintControl copy = (PrintControl) template.controls.get(i).clone();
			copy.setY(copy.getY() + rowHeight * next);
			row.addControl(copy, template.controlIndexes.get(i));
		}
		row.summary = template.summary;
		row.totalsLabel = template.totalsLabel;
		row.totalsValue = template.totalsValue;
		row.totalsNote = template.totalsNote;
		row.totalsCount = template.totalsCount;
		row.table = template.table;
		return row;
	}

	/** Shows the row's number (rowNumber counted from 0) in its label. */
	public void setRowNumber(int rowNumber) {
		labelControl.setText(String.valueOf(rowNumber + 1));
	}

	public PrintControl getLabelControl() {
		return labelControl;
	}

	public PrintControl getValueControl() {
		return valueControl;
	}

	/** Whether the row prints a label and a value of its own: a totals row with a totals label. */
	public boolean hasLabels() {
		return summary && StringUtils.hasText(totalsLabel);
	}

	/** Whether the row prints its number before it. */
	public boolean hasDetail() {
		return table != null && table.hasRowNumbers();
	}

	/** Makes the row the totals row: its label the totals label, its value the totals value and note. */
	public void prepareSummary() {
		labelControl.setText(totalsLabel != null ? totalsLabel : ListingPrinter.getMessage("WordTotal"));
		String value = totalsValue != null ? totalsValue : "";
		if (StringUtils.hasText(totalsNote))
			value = value.isEmpty() ? totalsNote : value + " " + totalsNote;
		valueControl.setText(value);
	}

	/** The row's area: from its first control's left to its last control's right, one row high. */
	public Rectangle2D getBounds(float height) {
		float left = Float.MAX_VALUE;
		float right = 0;
		float top = Float.MAX_VALUE;
		for (PrintControl control : controls) {
			left = Math.min(left, control.getX());
			right = Math.max(right, control.getRight());
			top = Math.min(top, control.getY());
		}
		if (controls.isEmpty())
			return new Rectangle2D.Float(0, index * height, 0, height);
		return new Rectangle2D.Float(left, top, right - left, height);
	}

	/** The label sits before the row, the value after it, each one row high. */
	private void placeLabels() {
		Rectangle2D bounds = getBounds(rowHeight);
		labelControl.setBounds(new Rectangle2D.Double(bounds.getX() - LABEL_WIDTH - 2, bounds.getY(), LABEL_WIDTH, rowHeight));
		valueControl.setBounds(new Rectangle2D.Double(bounds.getMaxX() + 2, bounds.getY(), LABEL_WIDTH * 4, rowHeight));
	}
}
