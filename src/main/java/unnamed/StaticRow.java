package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A report row made of fixed cells rather than read from the model, such as the opening
 * balance row of the movements table. A fixed row is not moved or deleted; a header row shows
 * above the others.
 */
public class StaticRow implements ReportRow {

	private List<ReportNodeData> cells;
	private boolean fixed;
	private boolean header;

	public StaticRow(List<ReportNodeData> cells) {
		this.cells = new ArrayList<ReportNodeData>(cells);
	}

	@Override
	public ReportNodeData getCell(int index) {
		return index >= 0 && index < cells.size() ? cells.get(index) : null;
	}

	@Override
	public ReportNodeData getCell(String columnId) {
		for (ReportNodeData cell : cells) {
			if (cell instanceof ReportCell && columnId.equals(((ReportCell) cell).getLabel())) {
				return cell;
			}
		}
		return null;
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	@Override
	public Object clone() {
		try {
			StaticRow copy = (StaticRow) super.clone();
			copy.cells = new ArrayList<ReportNodeData>(cells);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
