package unnamed;

/**
 * Date helpers of the pages.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/** The year of the cell's date; 0 when the cell holds none. */
	public static int getYear(DateCell cell) {
		return cell == null || cell.getDate() == null ? 0 : DateUtil.getYear(cell.getDate());
	}
}
