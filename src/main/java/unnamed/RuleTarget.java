package unnamed;

/**
 * The owner a tax period calculation works for (the securities dialog); handed on to
 * StorageFactory.createAdapter.
 */
public interface RuleTarget {
}
