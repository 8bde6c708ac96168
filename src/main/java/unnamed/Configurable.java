package unnamed;

/**
 * A module that takes over last year's values from the same module of a declaration of this
 * program.
 */
public interface Configurable {

	void importLastYear(ValueModule source, ImportSettings settings) throws Exception;
}
