package unnamed;

/**
 * A module that takes over last year's values from the same module of a declaration of this
 * program. First version written by part forms for the import; part ne points its pages at it.
 */
public interface Configurable {

	void importLastYear(ValueModule source, ImportSettings settings) throws Exception;
}
