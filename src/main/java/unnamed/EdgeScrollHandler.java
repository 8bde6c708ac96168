package unnamed;

/** Shows the previous or next page when the user scrolls on past the top or the bottom of the view. */
public interface EdgeScrollHandler {

	/** Shows the next page; true when there was one. */
	boolean showNext();

	/** Shows the previous page; true when there was one. */
	boolean showPrevious();
}
