package unnamed;

/**
 * A panel shown beside the pages of a declaration; the main window asks the tax module for it.
 */
public interface TaxSidePanel {
}
