package unnamed;

/**
 * A module that takes over last year's values from a declaration of another program.
 */
public interface ImportableFromVB {

	void importLastYear(TaxDocument source, ImportSettings settings) throws Exception;
}
