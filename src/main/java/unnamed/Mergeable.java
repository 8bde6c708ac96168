package unnamed;

/**
 * A base interface that describes objects that can merged in by some other object.
 */
public interface Mergeable {
    /**
     * Merges in the data and structure of the other entity possibly changing this objects.
     * 
     * @param other the other entity
     * @throws MergeException if the entity cannot be mergd into this entity.
     */
    void mergeIn(final Object other) throws MergeException;

    /**
     * @return a string that identifies this entity for the purpose of merging.
     */
    String getMergeId();
}
