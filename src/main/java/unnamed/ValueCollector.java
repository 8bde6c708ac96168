package unnamed;

/**
 * Collects the values of modules, such as for an export.
 */
public interface ValueCollector {

	void add(BaseField value);
}
