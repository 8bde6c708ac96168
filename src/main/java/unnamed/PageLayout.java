package unnamed;

/**
 * How a table's listing falls into pages (ListingPrinter.computePageLayout): the number of pages
 * and the rows each holds.
 */
public class PageLayout {

	private final int pageCount;
	private final int rowsPerPage;

	public PageLayout(int pageCount, int rowsPerPage) {
		this.pageCount = pageCount;
		this.rowsPerPage = rowsPerPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getRowsPerPage() {
		return rowsPerPage;
	}
}
