package unnamed;

/**
 * Presents the tax view of a program instance; the main window asks the tax module for it.
 */
public interface TaxPresenter {
}
