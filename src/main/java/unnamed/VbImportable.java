package unnamed;

/**
 * A module that takes over last year's values from one form of a declaration of another program.
 */
public interface VbImportable {

	void importLastYear(TaxDocument source, FormSheet form, ImportSettings settings) throws Exception;
}
