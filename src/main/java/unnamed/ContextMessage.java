package unnamed;

/**
 * A message a declaration shows next to its pages, registered under a key.
 */
public interface ContextMessage {

	String getText();
}
