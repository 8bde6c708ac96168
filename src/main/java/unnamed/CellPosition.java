package unnamed;

/**
 * Where a cell sits in a grid of cells; a cell draws the grid lines on its right and bottom
 * side, and the first row and column also on their top and left.
 */
public enum CellPosition {
	LEFT_TOP_CELL(true, true), LEFT_BOTTOM_CELL(false, true), CENTER_TOP_CELL(true, false),
	CENTER_BOTTOM_CELL(false, false), RIGHT_TOP_CELL(true, false), RIGHT_BOTTOM_CELL(false, false);

	private final boolean top;
	private final boolean left;

	private CellPosition(boolean top, boolean left) {
		this.top = top;
		this.left = left;
	}

	public boolean isTop() {
		return top;
	}

	public boolean isLeft() {
		return left;
	}
}
