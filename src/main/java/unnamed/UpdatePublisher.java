/*
 * Publishes an update for a given data context.
 */
package unnamed;

public interface UpdatePublisher {
    void publishUpdate(DataContext context);
}
