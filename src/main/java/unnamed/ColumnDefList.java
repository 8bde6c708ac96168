/*
 * Holds an ordered list of column entries and serves it through NamedItem, where only the column
 * count and the lookup of one column carry data; name, title, type and row count are constants.
 * Each Entry answers the ReportColumn queries from the four values it was built with, and it
 * reports its position as the sort index while also saying it has none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The column definitions of a report table of the securities dialog, in the table's order. */
class ColumnDefList implements NamedItem {

	private final List<Entry> columns = new ArrayList<Entry>();

	/**
	 * Each element is cast to Entry, so a list holding any other type fails with
	 * ClassCastException here. The elements are copied into this object's own list, so later
	 * changes to the caller's list are not seen.
	 */
	ColumnDefList(List<?> columns) {
		for (Object column : columns) {
			this.columns.add((Entry) column);
		}
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public int getRowCount() {
		return 0;
	}

	@Override
	public ReportColumn getColumnInfo(int column) {
		// The index runs from zero to getColumnCount() minus one; any other value makes the
		// ArrayList throw IndexOutOfBoundsException.
		return columns.get(column);
	}

	/** One column: its place, its id, its width (in percent) and whether it is centred. */
	static final class Entry implements ReportColumn {

		private final int index;
		private final String name;
		private final double width;
		private final boolean centered;

		Entry(int index, String name, double width, boolean centered) {
			this.index = index;
			this.name = name;
			this.width = width;
			this.centered = centered;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public double getWidth() {
			return width;
		}

		@Override
		public int[] getTypes() {
			return new int[0];
		}

		@Override
		public String getControlKey() {
			return name;
		}

		@Override
		public boolean acceptsType(int componentType) {
			// Every component type is accepted, even though getTypes lists none.
			return true;
		}

		@Override
		public boolean hasSortIndex() {
			return false;
		}

		@Override
		public int getSortIndex() {
			return index;
		}

		@Override
		public int getGroupIndex() {
			return 0;
		}

		boolean isCentered() {
			return centered;
		}
	}
}
