package unnamed;

/**
 * What part of a tax case changed, as a TaxDataEvent tells it.
 */
public enum TaxDataChangeType {
	/**
	 * The whole case: everything is to be calculated again.
	 */
	ALL
}
